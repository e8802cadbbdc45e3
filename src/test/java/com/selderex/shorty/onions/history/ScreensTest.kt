/*
 * Tests four screens on their own: the history list, the web page screen, the expandable
 * description fragment and the selection dialog. Each test builds a host activity with Robolectric
 * and drives it only through clicks and set texts. It checks what the user would see and whether
 * the activity finishes or starts another screen. The fragment and the dialog both use
 * UninstallFirstActivity as their host.
 */
package com.selderex.shorty.onions.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drama.SelectionDialog
import app.guide.analytics.DescriptionFragment
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.sp.HistoryItem
import com.selderex.shorty.onions.uninstall.UninstallFirstActivity
import com.selderex.shorty.onions.web.DramaWebActivity
import core.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun historyShowsSavedDramasNewestFirstAndBackLeaves() {
        // The older item is saved first, so showing "Newer" first proves the list sorts by time
        // (2000 before 1000).
        AppComponents.get().dramaPrefs.saveHistoryVideoList(listOf(
            HistoryItem(ShortPlay(id = 1, title = "Older", total = 10), 3, 0, time = 1000),
            HistoryItem(ShortPlay(id = 2, title = "Newer", total = 20), 5, 0, time = 2000)
        ))
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.history_list)
        // A RecyclerView creates no child rows until it is measured and laid out, and the 480x2000
        // box is tall enough for both rows.
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.history_title).text }
        assertEquals(listOf("Newer", "Older"), titles)
        // The episode line fills the episode_info format with the saved episode 5 and the drama's
        // total of 20.
        assertEquals(activity.getString(R.string.episode_info, 5, 20),
            list.getChildAt(0).findViewById<TextView>(R.id.history_episode).text.toString())

        activity.findViewById<View>(R.id.close_button).performClick()
        assertTrue(activity.isFinishing)
        // Closing only finishes the activity; no other screen is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun webScreenLoadsItsAddressAndBackGoesBackBeforeLeaving() {
        val url = "http://localhost/terms.html"
        val activity = Robolectric.buildActivity(
            DramaWebActivity::class.java,
            Intent().putExtra(DramaWebActivity.URL, url)
        ).setup().get()
        // The URL extra is loaded into the WebView when the screen is created.
        assertEquals(url, shadowOf(activity.webView).lastLoadedUrl)

        // Two history entries give the WebView a page to go back to.
        shadowOf(activity.webView).apply { pushEntryToHistory(url); pushEntryToHistory("http://localhost/privacy.html") }
        val back = activity.findViewById<View>(R.id.close_button)
        // With a previous page, the first back returns to terms and keeps the activity open. The
        // second back has no page left, so it finishes the activity.
        back.performClick()
        assertFalse(activity.isFinishing)
        assertEquals(url, activity.webView.url)
        back.performClick()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun descriptionExpandsAndCollapses() {
        val host = Robolectric.buildActivity(UninstallFirstActivity::class.java).setup().get()
        val fragment = DescriptionFragment().apply {
            arguments = Bundle().apply { putString(DescriptionFragment.DESCRIPTION, "A long story") }
        }
        // commitNow attaches the fragment synchronously, so its binding and views exist for the
        // checks that follow.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val b = fragment.binding
        assertEquals("A long story", b.summaryText.text.toString())
        // The fragment starts collapsed, with only the summary shown.
        assertEquals(View.GONE, b.contentScroll.visibility)

        // Expanding swaps the summary for the scroll and relabels the button with collapse; a
        // second click hides the scroll and restores see_more.
        b.expandButton.performClick()
        assertEquals(View.VISIBLE, b.contentScroll.visibility)
        assertEquals(View.GONE, b.summaryText.visibility)
        assertEquals(host.getString(R.string.collapse), b.expandButton.text.toString())

        b.expandButton.performClick()
        assertEquals(View.GONE, b.contentScroll.visibility)
        assertEquals(host.getString(R.string.see_more), b.expandButton.text.toString())
    }

    @Test
    fun selectionToggleFlipsAndReports() {
        val host = Robolectric.buildActivity(UninstallFirstActivity::class.java).setup().get()
        val reported = ArrayList<Boolean>()
        // The callback receives the store toggle's new selected state after each click.
        val dialog = SelectionDialog(host, false) { reported.add(it) }
        dialog.show()
        dialog.binding.store.performClick()
        dialog.binding.store.performClick()
        // Starting from false, two clicks report true and then false, and leave the toggle
        // unselected.
        assertEquals(listOf(true, false), reported)
        assertFalse(dialog.binding.store.isSelected)
    }
}
