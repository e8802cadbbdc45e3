/*
 * Holds mutable paging and display state for one series id. Paging starts at page 1, and two
 * Int-keyed maps of ShortPlay lists are filled in place by callers.
 */
package app.storage

import com.bytedance.sdk.shortplay.api.ShortPlay

public data class SeriesState(
    val id: String,
    var page: Int = 1,
    var locked: Boolean = false,
    var itemCount: Int = 0,
    var hasMore: Boolean = false,
    val episodeStates: MutableMap<Int, MutableList<ShortPlay>> = mutableMapOf(),
    val extras: MutableMap<Int, MutableList<ShortPlay>> = mutableMapOf(),
    var visible: Boolean = true,
)
