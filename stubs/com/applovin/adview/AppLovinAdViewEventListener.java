// Stand-in for AppLovin's AppLovinAdViewEventListener; a type only.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
