/*
 * Checks that history and favourites saved through dramaPrefs come back from app storage in
 * descending order of their ordering field.
 */
package app.storage

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.selderex.shorty.onions.sp.CollectItem
import com.selderex.shorty.onions.sp.HistoryItem
import core.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DramaPrefsTest {

    @Test
    fun historyAndFavouritesComeBackNewestFirst() {
        val prefs = AppComponents.instance.dramaPrefs
        val (a, b, c) = listOf(1L, 2L, 3L).map { ShortPlay(id = it) }
        // History is sorted by the last field, descending: 300, 200, 100 gives ids 2, 3, 1.
        prefs.saveHistoryVideoList(listOf(HistoryItem(a, 1, 0, 100), HistoryItem(b, 1, 0, 300), HistoryItem(c, 1, 0, 200)))
        assertEquals(listOf(2L, 3L, 1L), AppComponents.instance.storage().history().map { it.ixdaTra.id })
        // Favourites are sorted by the second field, descending: 9, 5, 1 gives ids 3, 1, 2.
        prefs.saveCollectVideoList(listOf(CollectItem(a, 5), CollectItem(b, 1), CollectItem(c, 9)))
        assertEquals(listOf(3L, 1L, 2L), AppComponents.instance.storage().favorites().map { it.ixdaTra.id })
    }

}
