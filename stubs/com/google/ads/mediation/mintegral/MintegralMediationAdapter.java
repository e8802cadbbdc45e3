// Stand-in for Google's Mintegral mediation adapter; a() is a deferred initialisation with nothing to start here.
package com.google.ads.mediation.mintegral;

public class MintegralMediationAdapter {
    public static void a(MintegralMediationAdapter adapter, java.util.Map<?, ?> extras, android.content.Context context, com.google.android.gms.ads.mediation.InitializationCompleteCallback callback) {
    }
}
