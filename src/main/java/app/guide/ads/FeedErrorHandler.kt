/*
 * Passes the message from a PSSDK error to the caller's callback.
 */
package app.guide.ads

import com.bytedance.sdk.shortplay.api.PSSDK

internal class FeedErrorHandler(
    private val callback: (String) -> Unit,
    private val errorInfo: PSSDK.ErrorInfo
) {
    suspend fun handle() {
        callback(errorInfo.msg)
    }
}
