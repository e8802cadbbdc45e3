package analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.IOException
import kotlin.coroutines.Continuation
import okhttp3.Request
import okhttp3.Response

/**
 * Sends a failed request again after a pause while retries are left; [flags] is the number left, [offset] the number made.
 */
class RetryTask(
    private val flags: Int,
    private val offset: Int,
    private val request: Request,
    private val failureCallback: (IOException) -> Unit,
    private val target: (Response) -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (flags <= 0) return
        delay(500L * (offset + 1))
        Analytics.enqueue(flags - 1, offset + 1, request, failureCallback, target)
    }
}
