// Stand-in for the ad mediation service: ads are switched on, but no ad is ever loaded.
package ads

import android.app.Activity
import android.view.View

class AdManager {
    fun isEnabled(placement: String): Boolean = true

    fun isAdLoaded(): Boolean = false

    fun showAd(activity: Activity, placement: String, container: View, onShown: () -> Unit, onClosed: () -> Unit) {
        onClosed()
    }
}
