/*
 * Turns PSSDK feed-list results into coroutine work. Each onFail or onSuccess call launches a
 * fresh IO coroutine: failures go to onFeedFail, and successes go to FeedListSuccessHandler, which
 * receives isRefresh as its isPrimary flag.
 */
package app.guide.ads

import app.data.Repository
import com.bytedance.sdk.shortplay.api.PSSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FeedListCallback(
    private val page: Int,
    private val requestType: Int,
    private val repository: Repository,
    private val callback: (String) -> Unit,
    private val isRefresh: Boolean
) : PSSDK.FeedListResultListener {

    override fun onFail(info: PSSDK.ErrorInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            onFeedFail(info, page, requestType, callback)
        }
    }

    override fun onSuccess(result: PSSDK.FeedListLoadResult) {
        CoroutineScope(Dispatchers.IO).launch {
            FeedListSuccessHandler(page, result, isRefresh, repository).handle()
        }
    }
}
