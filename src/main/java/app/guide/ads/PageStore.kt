/*
 * Turns a list tab's offset into an SDK page request and keeps one PageSource per list for the
 * answer to fill; a single shared lock lets only one request of any list be in flight.
 */
package app.guide.ads

import app.data.Repository
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import core.AppComponents

/** The dramas loaded so far for one list. */
class PageSource {
    val items = ArrayList<ShortPlay>()
}

/**
 * Loads drama pages from the short-play SDK into three sources, one request at a time.
 * [offset] is the number of items the list already shows; the page asked for is offset / size + 1.
 */
object PageStore {
    const val POPULAR = 1
    const val FEED = 2
    const val NEW = 3

    val popularSource = PageSource()
    val feedSource = PageSource()
    val newSource = PageSource()

    /** Page size of the request in flight. */
    var pageSize = 0
        private set

    /** The configured source of the reward page's list; [flag] false asks for none. */
    fun adSource(flag: Boolean): String =
        if (flag) AppComponents.get().settings().preferences().getString("reward_source", "") ?: "" else ""

    fun fetchPopular(offset: Int, size: Int, onResult: (List<*>, Boolean, Int) -> Unit, onError: (String) -> Unit, primary: Boolean) =
        fetch(POPULAR, popularSource, offset, size, onResult, onError, primary)

    fun fetchFeed(offset: Int, size: Int, onResult: (List<*>, Boolean, Int) -> Unit, onError: (String) -> Unit, primary: Boolean) =
        fetch(FEED, feedSource, offset, size, onResult, onError, primary)

    fun fetchNew(offset: Int, size: Int, onResult: (List<*>, Boolean, Int) -> Unit, onError: (String) -> Unit, primary: Boolean) =
        fetch(NEW, newSource, offset, size, onResult, onError, primary)

    private fun fetch(
        requestType: Int, source: PageSource, offset: Int, size: Int,
        onResult: (List<*>, Boolean, Int) -> Unit, onError: (String) -> Unit, primary: Boolean
    ) {
        val state = FeedStore.seriesState
        // All three sources share this lock, so while it is set any fetch, of any list, returns
        // without a request or a callback.
        if (state.locked) return
        state.locked = true
        // This is integer division: offset 12 with size 6 asks for page 3, and so does offset 13;
        // offset 28 with size 14 also asks for page 3. The size must not be zero.
        val page = offset / size + 1
        state.page = page
        pageSize = size
        // The callback carries the page and the source, so a page-1 answer can replace the
        // source's items.
        val callback = FeedListCallback(page, requestType, Repository(onResult, source, page), onError, primary)
        when (requestType) {
            POPULAR -> PSSDK.requestPopularDrama(page, size, callback)
            FEED -> PSSDK.requestFeedList(page, size, callback)
            else -> PSSDK.requestNewDrama(page, size, callback)
        }
    }
}
