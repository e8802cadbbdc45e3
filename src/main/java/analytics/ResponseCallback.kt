/*
 * Serves two separate roles chosen by constructor: an OkHttp Callback that forwards outcomes and
 * schedules a retry, and a follower that shifts a View along with keyboard inset animations.
 * Fields are typed Any and cast back on use, so the network methods only work on instances built
 * with the request constructor, and onProgress only on those built with a View.
 */
package analytics

import android.view.View
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import util.Interpolations
import java.io.IOException

class ResponseCallback : Callback {
    var failureCallback: Any? = null
    var retriesLeft = 0
    var offset = 0
    val scratch: Any
    val target: Any

    constructor(
        retriesLeft: Int,
        retriesMade: Int,
        request: Request,
        failureCallback: (IOException) -> Unit,
        target: (Response) -> Unit,
    ) {
        this.failureCallback = failureCallback
        this.retriesLeft = retriesLeft
        // For the network role, offset holds the count of retries already made; onProgress reads
        // the same field as its starting translation.
        this.offset = retriesMade
        this.scratch = request
        this.target = target
    }

    constructor(target: View) {
        scratch = IntArray(2)
        this.target = target
    }

    /**
     * Moves the target view along with the keyboard insets while they animate.
     */
    fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>) {
        for (animation in runningAnimations) {
            if ((animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
                // Only the first running IME animation is used; the translation comes from
                // Interpolations.interpolate applied to its fraction, offset and 0.
                val translation = Interpolations.interpolate(animation.interpolatedFraction, offset, 0)
                (target as View).translationY = translation
                break
            }
        }
    }

    /**
     * Reports the failure first, then launches RetryTask on Dispatchers.IO with the same counters,
     * request and callbacks, so failureCallback runs before any retry is scheduled.
     */
    override fun onFailure(call: Call, e: IOException) {
        (failureCallback as (IOException) -> Unit).invoke(e)
        CoroutineScope(Dispatchers.IO).launch(
            block = RetryTask(
                retriesLeft,
                offset,
                scratch as Request,
                failureCallback as (IOException) -> Unit,
                target as (Response) -> Unit,
                null
            )
        )
    }

    override fun onResponse(call: Call, response: Response) {
        (target as (Response) -> Unit).invoke(response)
    }
}
