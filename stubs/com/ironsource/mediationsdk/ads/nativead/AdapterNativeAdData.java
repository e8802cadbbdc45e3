// Stand-in for IronSource's AdapterNativeAdData; a type only.
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}
