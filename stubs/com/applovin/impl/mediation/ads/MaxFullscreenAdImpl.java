// Stand-in for AppLovin MAX's MaxFullscreenAdImpl; j() and c() are deferred show calls with no ad here.
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.impl.mediation.d_2;

public class MaxFullscreenAdImpl {
    public static void j(MaxFullscreenAdImpl ad, Activity activity, Context context, d_2.b_2 listener) {
    }

    public static void c(MaxFullscreenAdImpl ad, String first, String second, Activity activity) {
    }
}
