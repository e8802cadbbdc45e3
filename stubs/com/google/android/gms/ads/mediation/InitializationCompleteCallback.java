// Stand-in for Google Mobile Ads' InitializationCompleteCallback; a type only.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
}
