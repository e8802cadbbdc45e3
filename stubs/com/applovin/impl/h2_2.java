// Stand-in for an AppLovin internal class (obfuscated name); c() is a deferred SDK call with nothing to do here.
package com.applovin.impl;

public class h2_2 {
    public static void c(h2_2 owner, android.content.Context context, com.applovin.adview.AppLovinFullscreenAdViewObserver observer, android.view.ViewGroup container) {
    }
}
