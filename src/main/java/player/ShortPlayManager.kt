/*
 * init starts PSSDK with the application context, not the activity. update always sets the pending
 * code and the consumed flag together.
 */
package player

import android.app.Activity
import com.bytedance.sdk.shortplay.api.PSSDK

/**
 * Starts the short-play SDK and keeps the launch's pending-action state.
 */
object ShortPlayManager {

    var pendingCode = 0
    var pendingConsumed = false

    fun init(activity: Activity) {
        PSSDK.init(activity.applicationContext)
    }

    fun update(code: Int, consumed: Boolean) {
        pendingCode = code
        pendingConsumed = consumed
    }
}
