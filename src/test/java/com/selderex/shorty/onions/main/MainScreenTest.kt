/*
 * Robolectric tests of MainActivity's tab bar, continue bar, history refresh, double back to exit,
 * and its reaction to a missing play service or a language switch. setUp writes a one-drama
 * catalogue (id 1, "Fresh", 20 episodes, "en") into a temporary folder and points the PSSDK
 * catalogue property at it. Each test then starts the screen through launch(). Preferences a test
 * depends on, such as history or the restore flag, are written through AppComponents before
 * launch(), because the activity reads them while it starts.
 */
package com.selderex.shorty.onions.main

import android.os.Looper
import android.view.View
import app.event.SwitchLanguageEvent
import app.gallery.ItemClickListener
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.player.DramaPlayDetailActivity
import com.selderex.shorty.onions.sp.HistoryItem
import core.AppComponents
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions("")
        val catalogue = folder.newFile("catalog.json")
        catalogue.writeText("""{"dramas":[{"id":1,"title":"Fresh","total":20,"language":"en"}]}""")
        // The property is process-wide, which is why tearDown clears it; without that, a later
        // test would inherit this path.
        System.setProperty(PSSDK.CATALOG_PROPERTY, catalogue.path)
    }

    @After
    fun tearDown() {
        System.clearProperty(PSSDK.CATALOG_PROPERTY)
    }

    private fun launch(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One simulated second on the main looper lets the work the activity posts or delays
        // during start-up finish before any assertion runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main
    }

    @Test
    fun theTabsFollowTheTappedTabFromTheDefaultThird() {
        val main = launch()
        // The pager opens on index 2 of its 4 pages, the third tab, and starting the screen asks
        // for no permission.
        assertEquals(4, main.binding.pager.adapter!!.itemCount)
        assertEquals(2, main.binding.pager.currentItem)
        assertTrue(main.binding.tabThree.isSelected)
        assertNull(shadowOf(main).lastRequestedPermission)

        // Tapping the first tab moves the pager to 0, selects that tab's icon, and shows only that
        // tab's label.
        main.binding.tabOne.performClick()
        assertEquals(0, main.binding.pager.currentItem)
        assertTrue(main.binding.tabOneIcon.isSelected)
        assertFalse(main.binding.tabThree.isSelected)
        assertEquals(View.VISIBLE, main.binding.tabOneLabel.visibility)
        assertEquals(View.GONE, main.binding.tabThreeLabel.visibility)
    }

    @Test
    fun afterARestoreTheContinueBarShowsTheLastDramaAndOpensIt() {
        val play = ShortPlay(1, "Fresh", total = 20, language = "en")
        // History holds drama 1 at episode 4, so the bar below reads episode_info with 4 and the
        // drama's total of 20.
        AppComponents.get().dramaPrefs.saveHistoryVideoList(listOf(HistoryItem(play, 4, 0)))
        // The continue bar appears only because of this flag, and the second launch() further down
        // shows the bar hidden, so the first start uses the flag up.
        AppComponents.get().settings().pendingRestore = true
        val main = launch()

        assertEquals(View.VISIBLE, main.binding.bottomBar.visibility)
        assertEquals("Fresh", main.binding.titleText.text)
        assertEquals(main.getString(R.string.episode_info, 4, 20), main.binding.episodeText.text)
        // Tapping the card opens the player with DRAMA_ID 1, and the continue button moves the
        // pager to the first page.
        main.binding.itemCard.performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(DramaPlayDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1L, detail.getLongExtra(ItemClickListener.DRAMA_ID, 0))
        main.binding.continueButton.performClick()
        assertEquals(0, main.binding.pager.currentItem)

        assertEquals(View.GONE, launch().binding.bottomBar.visibility)
    }

    @Test
    fun historyInAnotherLanguageIsFetchedAgain() {
        // The stored entry is in "fr" while the catalogue is in "en". After launch the only
        // history entry carries the catalogue's title "Fresh", so the entry was replaced by a
        // fresh fetch of drama 1.
        val old = ShortPlay(1, "Old", total = 20, language = "fr")
        AppComponents.get().dramaPrefs.saveHistoryVideoList(listOf(HistoryItem(old, 2, 0)))
        launch()
        assertEquals("Fresh", AppComponents.get().storage().history().single().ixdaTra.title)
    }

    @Test
    fun backTwiceWithinThreeSecondsLeaves() {
        val main = launch()
        // The first back press only shows the back_again_exit toast; the second finishes the
        // activity once the looper has run.
        main.onBackAction()
        assertEquals(main.getString(R.string.back_again_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackAction()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun anUnavailablePlayServiceIsToldAndALanguageSwitchClosesTheScreen() {
        // With no catalogue property set, starting the screen shows the service_unavailable toast.
        System.clearProperty(PSSDK.CATALOG_PROPERTY)
        val main = launch()
        assertEquals(main.getString(R.string.service_unavailable), ShadowToast.getTextOfLatestToast())

        // No looper idle separates the post from the assertion, so the activity must start
        // finishing inside the post call itself.
        EventBus.getDefault().post(SwitchLanguageEvent())
        assertTrue(main.isFinishing)
    }
}
