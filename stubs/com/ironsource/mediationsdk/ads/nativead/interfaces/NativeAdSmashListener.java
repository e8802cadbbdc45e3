// Stand-in for IronSource's NativeAdSmashListener; a type only.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
}
