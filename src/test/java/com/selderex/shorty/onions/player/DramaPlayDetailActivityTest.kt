/*
 * Robolectric tests of DramaPlayDetailActivity opened through open(), which passes a drama id and
 * episode in the intent and waits 400 simulated ms. The catalogue file named there gives drama
 * 1003, "Blue Hour", with 50 episodes. The tests cover loading and history, how pressing the seek
 * bar changes the time label and panels, the double tap on the video area, and unlocking an
 * episode. touch() sends bare MotionEvents at (10, 10) with every time set to 0.
 */
package com.selderex.shorty.onions.player

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.gallery.ItemClickListener
import app.image.ImageUtils
import com.bytedance.sdk.shortplay.api.PSSDK
import com.google.gson.Gson
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.data.DramaUnlockOnlyTodayInfo
import core.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DramaPlayDetailActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    private fun open(id: Long = 1003L, episode: Int = 2): DramaPlayDetailActivity {
        // A relative path, resolved against the test's working directory.
        System.setProperty(PSSDK.CATALOG_PROPERTY, "stubs/pssdk/catalog.json")
        val intent = Intent(RuntimeEnvironment.getApplication(), DramaPlayDetailActivity::class.java)
            .putExtra(ItemClickListener.DRAMA_ID, id).putExtra(ItemClickListener.EPISODE, episode)
        return Robolectric.buildActivity(DramaPlayDetailActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))

    @Test
    fun opensTheDramaAndEpisodeItIsGivenAndKeepsItInHistory() {
        val activity = open()
        assertEquals("Blue Hour", activity.binding.titleText.text.toString())
        assertEquals(activity.getString(R.string.play_episode, 2, 50), activity.binding.episodeText.text.toString())
        assertEquals("A night shift that never ends.", activity.findViewById<android.widget.TextView>(R.id.summary_text).text)
        // Opening the player records the drama and episode it was given, read back through
        // storage().history().
        val last = AppComponents.instance.storage().history().first()
        assertEquals(1003L to 2, last.ixdaTra.id to last.episode)

        // An id missing from the catalogue puts play_load_failed in the title instead of a drama
        // name.
        val missing = open(id = 99L)
        assertEquals(missing.getString(R.string.play_load_failed), missing.binding.titleText.text.toString())
    }

    @Test
    fun pressingTheSeekBarShowsTheTimeAndReleasingRestoresThePanelsUnlessLocked() {
        val activity = open()
        val b = activity.binding
        // The progress is read before the press because the time label must show it over the
        // maximum, each formatted by ImageUtils.formatDuration.
        val progress = b.seekBar.progress.toLong()
        touch(b.seekBar, MotionEvent.ACTION_DOWN)
        idle()
        assertEquals(ImageUtils.formatDuration(progress) + "/" + ImageUtils.formatDuration(b.seekBar.max.toLong()), b.seekTimeLabel.text.toString())
        assertTrue(b.seekBar.isPressed)
        // While the bar is pressed its top padding drops to 5 dp, the top panel becomes INVISIBLE
        // (its space kept) and the bottom panel GONE; release restores 10 dp and both panels.
        assertEquals(ImageUtils.dpToPx(activity, 5), b.seekBar.paddingTop)
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.GONE), listOf(b.seekTimeLabel, b.topPanel, b.bottomPanel).map { it.visibility })
        touch(b.seekBar, MotionEvent.ACTION_UP)
        idle()
        assertFalse(b.seekBar.isPressed)
        assertEquals(ImageUtils.dpToPx(activity, 10), b.seekBar.paddingTop)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(b.seekTimeLabel, b.topPanel, b.bottomPanel).map { it.visibility })

        // With the lock on, ending a press with ACTION_CANCEL brings back only the top panel, and
        // the bottom panel stays gone.
        b.lockButton.performClick()
        touch(b.seekBar, MotionEvent.ACTION_DOWN)
        touch(b.seekBar, MotionEvent.ACTION_CANCEL)
        idle()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.topPanel, b.bottomPanel).map { it.visibility })
    }

    @Test
    fun aSecondTapWithin300msTogglesThePanelsALaterOneStartsAfresh() {
        val b = open().binding
        val tap = { touch(b.videoArea, MotionEvent.ACTION_DOWN); touch(b.videoArea, MotionEvent.ACTION_UP) }
        // A lone tap leaves the panels visible as they were after opening, and a second tap within
        // the window hides them. After the 350 ms real sleep, a third tap leaves them hidden and a
        // fourth shows both again.
        tap()
        idle()
        assertEquals(View.VISIBLE, b.topPanel.visibility)
        tap()
        idle()
        assertEquals(listOf(View.INVISIBLE, View.GONE), listOf(b.topPanel, b.bottomPanel).map { it.visibility })
        Thread.sleep(350)
        tap()
        idle()
        assertEquals(View.INVISIBLE, b.topPanel.visibility)
        tap()
        idle()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(b.topPanel, b.bottomPanel).map { it.visibility })
    }

    @Test
    fun unlockingAnEpisodeShowsItAndStartsTheDailyRecords() {
        val activity = open()
        // Unlocking episode 2 shows the episode_unlocked toast for 2 and hides the unlock button.
        activity.binding.unlockButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.episode_unlocked, 2), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.unlockButton.visibility)
        val prefs = AppComponents.instance.dramaPrefs
        // Today's unlocks are stored as a JSON array under recentListKey, with the drama id and
        // episode list as strings: "1003", count 1, episodes "2".
        val unlocks = Gson().fromJson(prefs.getPrefs().getString(prefs.recentListKey, null), Array<DramaUnlockOnlyTodayInfo>::class.java)
        val today = unlocks.single { it.dramaId == "1003" }
        assertEquals(1 to "2", today.count to today.episodes)
        // The record of played maximum episodes gets the same entry.
        val max = prefs.getPlayedMaxEpisodes().single { it.dramaId == "1003" }
        assertEquals(1 to "2", max.count to max.episodes)
    }
}
