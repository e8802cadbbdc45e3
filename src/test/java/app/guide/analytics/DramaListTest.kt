/*
 * Drives MainActivity under Robolectric against a catalogue JSON file that PSSDK reads through a
 * system property. It checks paging, the empty and error states, retry, refresh, the feed cache's
 * effect on the device id, and banner taps. Each test writes its own catalogue, then polls the
 * main looper until the UI reaches the expected state. Tab index 2 is the home list and 0 is the
 * reward page.
 */
package app.guide.analytics

import android.os.Looper
import android.view.View
import app.gallery.ItemClickListener
import app.gallery.PhotoAdapter
import app.guide.ads.FeedStore
import com.bytedance.sdk.shortplay.api.PSSDK
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.main.MainActivity
import com.selderex.shorty.onions.player.DramaPlayDetailActivity
import core.AppComponents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PhotoItem
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DramaListTest {
    /**
     * Gives each test its own folder, which is deleted afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var catalog: File

    @Before fun setUp() {
        // FeedStore.seriesState is static, so it is reset before every test.
        FeedStore.seriesState.locked = false
        catalog = File(tmp.root, "catalog.json")
        // Set before any activity starts; tearDown clears it so other test classes see no
        // catalogue.
        System.setProperty(PSSDK.CATALOG_PROPERTY, catalog.path)
        shadowOf(app).grantPermissions("")
    }

    @After fun tearDown() { System.clearProperty(PSSDK.CATALOG_PROPERTY) }

    /**
     * Each id becomes one drama with 20 episodes; write(1, 2) gives a dramas array with ids 1 and
     * 2. write() with no ids gives an empty array.
     */
    private fun write(vararg ids: Int) = catalog.writeText(ids.joinToString(",", """{"dramas":[""", "]}") {
        """{"id":$it,"title":"D$it","coverImage":"c$it.png","total":20}"""
    })

    /**
     * Polls for up to 10 seconds. Each round advances the main looper by 50 ms, so posted UI work
     * runs, and sleeps 5 ms so background loads can progress. A timeout throws
     * IllegalStateException through check.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /**
     * setup takes the activity through create, start, resume and becoming visible.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.tab(i: Int) = pagerAdapter!!.fragments[i] as ListFragment

    /**
     * Ids are sorted, so the assertions ignore display order.
     */
    private fun ListFragment.ids() = adapter.items.map { (it as PhotoItem).item.id.toInt() }.sorted()

    private fun View.shown() = visibility == View.VISIBLE

    /**
     * Waits until the fragment is attached and its empty layout is visible. It then expects the
     * loading view hidden and the empty text equal to the given string.
     */
    private fun ListFragment.awaitMessage(text: Int) = waitUntil { isAdded && binding.emptyLayout.shown() }.also {
        assertFalse(binding.loadingView.shown())
        assertEquals(getString(text), binding.emptyText.text.toString())
    }

    @Test fun homeShowsFirstPageThenLoadsMoreStopsAtTheEndAndRefreshes() {
        write(*IntArray(8) { it + 1 })
        val home = start().tab(2)
        waitUntil { home.isAdded && home.adapter.listSize > 0 }
        // Eight dramas exist, but the first page shows only 1 to 6.
        assertEquals((1..6).toList(), home.ids())
        assertFalse(home.binding.loadingView.shown())

        home.binding.refreshLayout.autoLoadMore()
        waitUntil { home.adapter.listSize > 6 && home.binding.refreshLayout.state == RefreshState.None }
        // Load more adds 7 and 8, and a further call returns false because nothing is left.
        assertEquals((1..8).toList(), home.ids())
        assertFalse("end of the catalogue", home.binding.refreshLayout.autoLoadMore())

        write(9, 10, 11, 12, 13, 14, 15)
        home.binding.refreshLayout.autoRefresh()
        // Waits until the old items are gone. With 9 to 15 written, the refreshed first page is 9
        // to 14.
        waitUntil { home.ids().all { it >= 9 } }
        assertEquals((9..14).toList(), home.ids())
    }

    @Test fun emptyCatalogueShowsTheEmptyText() {
        write()
        // An empty dramas array gives the empty-list text, not the no-data text.
        start().tab(2).awaitMessage(R.string.comic_list_empty)
    }

    @Test fun unreadableCatalogueShowsNoDataAndALaterFetchWorks() {
        val activity = start()
        val home = activity.tab(2)
        // No catalogue file exists yet, so the load fails. The no-data text shows in the empty
        // layout and as the latest toast.
        home.awaitMessage(R.string.nodata)
        assertEquals(home.getString(R.string.nodata), ShadowToast.getTextOfLatestToast())

        write(1, 2)
        // After two dramas are written, refreshCurrentPage fills the list and hides the empty
        // layout.
        MainActivity.refreshCurrentPage(activity)
        waitUntil { home.adapter.listSize == 2 }
        assertFalse(home.binding.emptyLayout.shown())
    }

    @Test fun rewardPageRetryLoadsAgain() {
        val activity = start()
        activity.tab(2).awaitMessage(R.string.nodata)
        // Tapping tabOne brings up pager index 0, the reward page, which also fails first.
        activity.binding.tabOne.performClick()
        val reward = activity.tab(0)
        reward.awaitMessage(R.string.nodata)

        write(4, 5, 6)
        reward.binding.retryButton.performClick()
        // Right after the retry click the content layout is hidden, before the new load finishes.
        assertFalse(reward.binding.contentLayout.shown())
        waitUntil { reward.adapter.listSize == 3 }
        assertEquals(listOf(4, 5, 6), reward.ids())
        // The final state is the content shown with the loading and empty layouts hidden.
        assertEquals(listOf(true, false, false), with(reward.binding) { listOf(contentLayout, loadingView, emptyLayout).map { it.shown() } })
    }

    @Test fun feedCachesLeaveTheAnalyticsDeviceIdAlone() {
        write(1, 2, 3)
        val cache = AppComponents.get().prefsCache()
        // The device id is set before launch. The first load runs with settings enabled and the
        // refresh runs with them disabled. The id must stay device-1 through both.
        cache.setDeviceId("device-1")
        AppComponents.get().settings().enabled = true
        val activity = start()
        waitUntil { activity.tab(2).run { isAdded && adapter.listSize == 3 } }
        AppComponents.get().settings().enabled = false
        write(7)
        MainActivity.refreshCurrentPage(activity)
        waitUntil { activity.tab(2).ids() == listOf(7) }
        assertEquals("device-1", cache.getDeviceId())
    }

    @Test fun bannerTapOpensTheDramaAtItsLoopedPosition() {
        write(1, 2, 3, 4, 5, 6)
        val home = start().tab(2)
        waitUntil { home.isAdded && home.adapter.listSize > 0 }
        val banner = home.binding.banner
        val photos = (banner.adapter as PhotoAdapter).photos
        // The banner holds the first five list items.
        assertEquals(home.adapter.items.take(5), photos)
        banner.scrollToPosition(7)
        waitUntil { banner.findViewHolderForAdapterPosition(7) != null }
        banner.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DramaPlayDetailActivity::class.java.name, intent.component!!.className)
        // The banner loops over five photos, so position 7 maps to 7 % 5 = 2, the third photo. Its
        // drama id must be the DRAMA_ID extra of the started DramaPlayDetailActivity.
        assertEquals((photos[7 % 5] as PhotoItem).item.id, intent.getLongExtra(ItemClickListener.DRAMA_ID, 0))
    }
}
