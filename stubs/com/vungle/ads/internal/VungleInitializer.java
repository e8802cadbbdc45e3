// Stand-in for Vungle's VungleInitializer; a() is a deferred initialisation with nothing to start here.
package com.vungle.ads.internal;

public class VungleInitializer {
    public static void a(android.content.Context context, String appId, VungleInitializer initializer, O6.k_2 callback) {
    }
}
