// Stand-in for Google Mobile Ads: initialises nothing, no ad is ever loaded.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Calls back before returning, with a plain object where Google's SDK passes an
        // InitializationStatus.
        listener.onInitializationComplete(Any())
    }
}
