// Stand-in for IronSource's LevelPlayNativeAd; b() is a deferred load callback with no ad here.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void b(LevelPlayNativeAd ad, AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {
    }
}
