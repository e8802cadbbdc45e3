// Stand-in for AppLovin's AppLovinAdView; a type only (no ad is shown here).
package com.applovin.adview;

/**
 * A plain class here, unlike AppLovin's, which is a RelativeLayout.
 */
public class AppLovinAdView {
}
