/*
 * Runs as a coroutine block that waits, then queues the same request again with its counters moved
 * on, so each run either stops or schedules the next try.
 */
package analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.IOException
import kotlin.coroutines.Continuation
import okhttp3.Request
import okhttp3.Response

/**
 * Sends a failed request again after a pause while retries are left; [retriesLeft] is the number left, [retriesMade] the number made.
 */
class RetryTask(
    private val retriesLeft: Int,
    private val retriesMade: Int,
    private val request: Request,
    private val failureCallback: (IOException) -> Unit,
    private val target: (Response) -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (retriesLeft <= 0) return
        // The pause grows by 500 ms for each retry already made: 500, then 1000, then 1500 ms.
        delay(500L * (retriesMade + 1))
        Analytics.enqueue(retriesLeft - 1, retriesMade + 1, request, failureCallback, target)
    }
}
