/*
 * Stores one loaded page of feed items in the shared FeedStore series state, caches the items
 * through prefsCache, and then updates the UI on the main thread. On page 1 it reads a preference
 * to decide whether the list is shuffled and clears the state built up so far; later pages reuse
 * the decision saved on page 1. The "for you" cache is rewritten whenever its stored marker
 * differs from the current formatted time or the cache is empty. isPrimary chooses which marker
 * and which cache are used.
 */
package app.guide.ads

import core.AppComponents
import app.data.Repository
import util.Strings
import app.util.TextBuilders
import com.bytedance.sdk.shortplay.api.PSSDK
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FeedListSuccessHandler(
    private val page: Int,
    private val result: PSSDK.FeedListLoadResult,
    private val isPrimary: Boolean,
    private val repository: Repository
) {
    suspend fun handle() {
        // Unlocks the series state first, whatever the result holds.
        FeedStore.seriesState.locked = false

        val isFirstPage = page == 1
        // The preference defaults to true, so a missing key gives false; page 1 saves the result
        // in visible for later pages.
        val showRestricted = if (isFirstPage) {
            val prefs = AppComponents.get().storage().preferences()
            val isRestricted = !prefs.getBoolean(Strings.d("", ""), true)
            AppComponents.get().storage().markFirstRunDone()
            FeedStore.seriesState.visible = isRestricted
            isRestricted
        } else {
            FeedStore.seriesState.visible
        }

        val feedList = if (showRestricted) {
            (result.dataList ?: ArrayList()).shuffled() as MutableList
        } else {
            (result.dataList ?: ArrayList()) as MutableList
        }
        val hasNextPage = result.hasMore
        // For example, page 3 with hasMore gives 4; without more pages it stays 3.
        val nextPage = page + (if (hasNextPage) 1 else 0)

        // Page 1 drops earlier pages and resets the count, so a reload starts fresh.
        if (isFirstPage) {
            FeedStore.seriesState.episodeStates.clear()
            FeedStore.seriesState.extras.clear()
            FeedStore.seriesState.itemCount = 0
        }

        // Keyed by seriesState.page rather than by the page argument.
        FeedStore.seriesState.extras[FeedStore.seriesState.page] = feedList
        FeedStore.seriesState.episodeStates[FeedStore.seriesState.page] = feedList
        FeedStore.seriesState.itemCount += feedList.size
        FeedStore.seriesState.hasMore = hasNextPage

        if (feedList.isNotEmpty()) {
            AppComponents.get().prefsCache().saveRankingsListFaves(feedList)
        }

        // authToken and the user key hold the formatted time written below, not a value from this
        // result.
        val currentToken = if (isPrimary) {
            AppComponents.get().prefsCache().authToken
        } else {
            AppComponents.get().prefsCache().getUserKey()
        }
        val timestamp = System.currentTimeMillis()
        val formattedDate =
            SimpleDateFormat(Strings.d("", ""), Locale.getDefault()).format(timestamp)

        val logBuilder = StringBuilder()
        logBuilder.append(Strings.d("", ""))
        logBuilder.append(feedList.size)
        logBuilder.append(Strings.d("", ""))
        logBuilder.append(hasNextPage)
        TextBuilders.appendPart("", "", logBuilder, currentToken)
        TextBuilders.appendPart("", "", logBuilder, formattedDate)
        // Debug message; it is built but never logged
        logBuilder.append(Strings.d("", "")).append(feedList.size).toString()

        val cachedData = if (isPrimary) {
            AppComponents.get().prefsCache().getRankingsListForYouFirebaseCache()
        } else {
            AppComponents.get().prefsCache().getRankingsListForYouLocalCache()
        }

        // Refreshes when the formatted time string differs from the one stored last time, or when
        // nothing is cached.
        if (currentToken != formattedDate || cachedData.isEmpty()) {
            // Caps the cache at the first 100 items; for example, 150 items store indices 0 to 99.
            val limitedList = if (feedList.size > 100) feedList.subList(0, 100) else feedList
            if (isPrimary) {
                AppComponents.get().prefsCache().saveRankingsListForYouFirebase(limitedList)
                AppComponents.get().prefsCache().authToken = formattedDate
            } else {
                AppComponents.get().prefsCache().saveRankingsListForYouLocal(limitedList)
                AppComponents.get().prefsCache().setUserKey(formattedDate)
            }
        }

        // updateFeedUi receives the full list, not the capped one, together with the computed next
        // page.
        withContext(Dispatchers.Main) {
            updateFeedUi(repository, feedList, hasNextPage, nextPage)
        }
    }
}
