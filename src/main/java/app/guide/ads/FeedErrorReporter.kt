/*
 * Reports a failed feed load to analytics with the error code, the message and the page details,
 * then unlocks the shared series state. It ends by handing the error message to the caller's
 * callback on the main thread through FeedErrorHandler.
 */
package app.guide.ads

import analytics.Analytics
import util.Strings
import app.util.TextBuilders
import com.bytedance.sdk.shortplay.api.PSSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FeedErrorReporter(
    private val errorInfo: PSSDK.ErrorInfo?,
    private val page: Int,
    private val pageSize: Int,
    private val callback: (String) -> Unit
) {
    suspend fun report() {
        // A null errorInfo gives a null code here, and the map below falls back to an empty value
        // for it.
        val errorCode = if (errorInfo != null) errorInfo.code.toString() else null
        val pageInfo = StringBuilder()
        pageInfo.append(Strings.d("", ""))
        TextBuilders.appendIntPart(pageInfo, page, "", "")
        Analytics.trackEventWithParams(
            Strings.d("", ""),
            mapOf(
                Strings.d("", "") to (errorCode ?: ""),
                Strings.d("", "") to (errorInfo?.msg ?: ""),
                Strings.d("", "") to Strings.d("", ""),
                Strings.d("", "") to pageInfo.append(pageSize).toString()
            )
        )

        val message = StringBuilder()
        message.append(Strings.d("", ""))
        TextBuilders.appendTextPart(message, errorInfo!!.msg, "", "")
        // Debug message; it is built but never logged
        message.append(errorInfo.code).toString()

        // Unlocks the series state before the callback runs, as the success path also does.
        FeedStore.seriesState.locked = false

        // Switches to the main thread so the callback may touch the UI; report suspends until the
        // handler returns.
        withContext(Dispatchers.Main) {
            FeedErrorHandler(callback, errorInfo).handle()
        }
    }
}
