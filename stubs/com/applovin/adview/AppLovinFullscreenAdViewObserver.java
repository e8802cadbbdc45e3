// Stand-in for AppLovin's AppLovinFullscreenAdViewObserver; a type only.
package com.applovin.adview;

public class AppLovinFullscreenAdViewObserver {
}
