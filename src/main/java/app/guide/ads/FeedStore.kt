/*
 * Completes the list requests that PageStore starts: a loaded page lands in its source and goes to
 * the handler, and a failure goes to the error reporter.
 */
package app.guide.ads

import app.data.Repository
import app.storage.SeriesState
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay

/**
 * The feed's state: [seriesState] holds the pages loaded by number and the lock of the request in flight.
 */
object FeedStore {
    val seriesState = SeriesState("feed")
}

/** Puts a loaded page into its source (a first page replaces it) and hands it to the request's handler. */
internal fun updateFeedUi(repository: Repository, list: MutableList<ShortPlay>, hasMore: Boolean, nextPage: Int) {
    // Page 1 means a refresh, so the source starts empty; page 3 is appended after pages 1 and 2.
    if (repository.page == 1) repository.source.items.clear()
    repository.source.items.addAll(list)
    repository.onResult(list, hasMore, nextPage)
}

internal suspend fun onFeedFail(info: PSSDK.ErrorInfo, page: Int, requestType: Int, callback: (String) -> Unit) {
    FeedErrorReporter(info, page, PageStore.pageSize, callback).report()
}
