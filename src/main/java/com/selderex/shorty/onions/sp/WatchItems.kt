/*
 * Records of watched and saved dramas; time defaults to the creation moment in epoch milliseconds
 * and takes part in equality.
 */
package com.selderex.shorty.onions.sp

import com.bytedance.sdk.shortplay.api.ShortPlay

data class HistoryItem(val ixdaTra: ShortPlay, val episode: Int, var lastPlaySecond: Int, val time: Long = System.currentTimeMillis())

data class CollectItem(val ixdaTra: ShortPlay, val time: Long = System.currentTimeMillis())

data class DramaEpisodesWatchInfo(val dramaId: String, var time: Long, var count: Int, var episodes: String)
