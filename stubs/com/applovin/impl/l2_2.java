// Stand-in for an AppLovin internal class (obfuscated name); r() is a deferred listener call with nothing to do here.
package com.applovin.impl;

public class l2_2 {
    public static void r(com.applovin.adview.AppLovinAdViewEventListener listener, com.applovin.sdk.AppLovinAd ad, com.applovin.adview.AppLovinAdView view, com.applovin.adview.AppLovinAdViewDisplayErrorCode code) {
    }
}
