/*
 * Each kind casts target to the activity that kind expects, so a mismatch throws
 * ClassCastException, and any kind other than 2 or 3 does nothing. Kind 2 takes the short-play
 * SDK's service-availability answer for MainActivity, and kind 3 takes a tapped list position from
 * UninstallSecondActivity.
 */
package callbacks

import analytics.Analytics
import android.widget.Toast
import com.bytedance.sdk.shortplay.api.PSSDK
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.main.MainActivity
import com.selderex.shorty.onions.uninstall.UninstallSecondActivity

/**
 * Receives a tapped item or an answer, and hands it on to [target] as [kind] says.
 */
class OnItemTapped(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                val activity = target as MainActivity
                // Any answer other than SUPPORT, null included, shows the toast.
                if (value != PSSDK.ServiceAvailableResult.SUPPORT) {
                    Toast.makeText(activity, activity.getString(R.string.service_unavailable), Toast.LENGTH_LONG).show()
                }
            }
            3 -> {
                val activity = target as UninstallSecondActivity
                // value is the tapped position and indexes adapter.items directly, so a position
                // outside the list throws.
                Analytics.logEvent("uninstall_reason", mapOf("reason" to activity.adapter.items[value as Int]))
            }
        }
    }
}
