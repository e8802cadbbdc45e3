// Stand-in for IronSource's native-ad adapter; a() is a deferred load with no ad here.
package com.ironsource.adapters.ironsource.nativeAd;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter adapter, org.json.JSONObject config, com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener listener, String adm) {
    }
}
