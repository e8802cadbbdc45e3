/*
 * Asks the SDK for dramas by id, then writes the fresh drama objects back into either the stored
 * history or the favourites, keeping every other field of each stored item.
 */
package api

import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.selderex.shorty.onions.sp.CollectItem
import com.selderex.shorty.onions.sp.HistoryItem
import core.AppComponents

/**
 * Fetches dramas again by id and puts them into the stored history and favourites.
 */
object CoroutineDispatchers {

    fun syncItems(kind: Int, ids: List<Long>, onError: () -> Unit, onResult: (List<ShortPlay>) -> Unit) {
        PSSDK.requestDramaByIds(ids, object : PSSDK.FeedListResultListener {
            override fun onFail(errorInfo: PSSDK.ErrorInfo) = onError()
            // A null data list counts as an empty result.
            override fun onSuccess(result: PSSDK.FeedListLoadResult) = onResult(result.dataList ?: emptyList())
        })
    }

    fun applySyncResult(kind: Int, local: List<*>, server: List<ShortPlay>) {
        // When the server repeats an id, associateBy keeps the last drama for it.
        val byId = server.associateBy { it.id }
        val prefs = AppComponents.get().dramaPrefs
        // The first element alone decides which store is written; an empty list or another type
        // saves nothing, and a mixed list fails on the cast.
        when (local.firstOrNull()) {
            is HistoryItem -> prefs.saveHistoryVideoList(local.map { item ->
                item as HistoryItem
                byId[item.ixdaTra.id]?.let { item.copy(ixdaTra = it) } ?: item
            })
            is CollectItem -> prefs.saveCollectVideoList(local.map { item ->
                item as CollectItem
                byId[item.ixdaTra.id]?.let { item.copy(ixdaTra = it) } ?: item
            })
        }
    }
}
