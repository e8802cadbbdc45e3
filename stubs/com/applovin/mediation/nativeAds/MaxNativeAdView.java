// Stand-in for AppLovin MAX's MaxNativeAdView; b() is its click handler, with no ad to click here.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, android.view.View view) {
    }
}
