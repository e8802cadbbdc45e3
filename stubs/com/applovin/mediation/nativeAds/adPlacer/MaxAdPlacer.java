// Stand-in for AppLovin MAX's MaxAdPlacer; b() is a deferred placer call with nothing to do here.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void b(MaxAdPlacer placer, int position, java.util.Collection<?> positions) {
    }
}
