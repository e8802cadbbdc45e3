/*
 * Gives other names to four existing item and drama types, two of them for ShortPlay, and declares
 * four classes with no members.
 */
package app.storage

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.selderex.shorty.onions.sp.CollectItem
import com.selderex.shorty.onions.sp.DramaEpisodesWatchInfo
import com.selderex.shorty.onions.sp.HistoryItem

typealias DramaHistoryBean = HistoryItem
typealias DramaBean = CollectItem
typealias PlayedModelEnum = DramaEpisodesWatchInfo
typealias Card = ShortPlay
typealias Category = ShortPlay

class GroupEnum

class PlayModel

class PriceLayerItem

class FcmMessage
