package analytics

import C7.Q_2
import C7.X_2
import C7.k_2
import C7.l_2
import O.L0_2
import O.w0_2
import android.view.View
import j7.I_2
import j7.S_2
import util.Interpolations
import java.io.IOException

class ResponseCallback : l_2 {
    var failureCallback: Any? = null
    var flags = 0
    var offset = 0
    val scratch: Any
    val target: Any

    constructor(
        flags: Int,
        offset: Int,
        scratch: Q_2,
        failureCallback: (IOException) -> Unit,
        target: (X_2) -> Unit,
    ) {
        this.failureCallback = failureCallback
        this.flags = flags
        this.offset = offset
        this.scratch = scratch
        this.target = target
    }

    constructor(target: View) {
        scratch = IntArray(2)
        this.target = target
    }

    /**
     * Moves the target view along with the keyboard insets while they animate.
     */
    fun onProgress(insets: L0_2, runningAnimations: List<w0_2>) {
        for (animation in runningAnimations) {
            // 8 is the IME (keyboard) inset type mask
            if ((animation.a.c() and 8) != 0) {
                val translation = Interpolations.interpolate(animation.a.b(), offset, 0)
                (target as View).translationY = translation
                break
            }
        }
    }

    override fun onFailure(call: k_2, e: IOException) {
        (failureCallback as (IOException) -> Unit).invoke(e)
        I_2.r(
            I_2.b(S_2.a),
            null,
            0,
            RetryTask(
                flags,
                offset,
                scratch as Q_2,
                failureCallback as (IOException) -> Unit,
                target as (X_2) -> Unit,
                null
            ),
            3
        )
    }

    override fun onResponse(call: k_2, response: X_2) {
        (target as (X_2) -> Unit).invoke(response)
    }
}
