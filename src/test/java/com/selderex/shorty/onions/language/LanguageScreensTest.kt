/*
 * Tests the language picker used on a first start, the intro pages after it, and the language
 * screen opened from settings. The test object registers with the default EventBus before each
 * test and unregisters after it, collecting every SwitchLanguageEvent so the picks can be counted.
 * Start intents carry a boolean flag under a key from Strings.decode, and the tests check that
 * each screen passes the flag on to the next intent. Rows are read only after a full 1080x2400
 * layout of the RecyclerView.
 */
package com.selderex.shorty.onions.language

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.LanguageHelper
import app.event.SwitchLanguageEvent
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.guide.DramaGuideActivity
import com.selderex.shorty.onions.introduce.IntroduceActivity
import com.selderex.shorty.onions.main.MainActivity
import core.AppComponents
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.LanguageList
import util.Strings

@RunWith(RobolectricTestRunner::class)
class LanguageScreensTest {
    private val events = ArrayList<SwitchLanguageEvent>()
    /**
     * The same key sets the flag on start intents and reads it back from the next started intent.
     */
    private val flagKey = Strings.decode("", "")

    @Subscribe
    fun onSwitch(event: SwitchLanguageEvent) {
        events.add(event)
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    /**
     * Unregistering keeps the shared default bus from holding this instance and collecting events
     * from later tests.
     */
    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /**
     * Exact measure specs followed by a layout make the RecyclerView bind its visible rows. !!
     * fails when the asked position has no bound row.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun startIntent(type: Class<*>) =
        Intent(RuntimeEnvironment.getApplication(), type).putExtra(flagKey, true)

    @Test
    fun firstStartPickFiltersSelectsAndOpensIntro() {
        val activity = Robolectric.buildActivity(StartLanguageActivity::class.java,
            startIntent(StartLanguageActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.language_list)
        assertEquals(LanguageList.languages.size, list.adapter!!.itemCount)
        // Before any pick, the row whose code is "en" is selected.
        assertTrue(list.row(LanguageList.languages.indexOfFirst { it.code == "en" }).isSelected)

        activity.findViewById<EditText>(R.id.search_input).setText("deutsch")
        // Setting the search text filters at once: "deutsch" leaves one row.
        assertEquals(1, list.adapter!!.itemCount)
        list.row(0).performClick()
        // Clicking the filtered row switches the app language to "de", marks the row selected and
        // posts exactly one SwitchLanguageEvent.
        assertEquals("de", LanguageHelper.currentLanguage())
        assertTrue(list.row(0).isSelected)
        assertEquals(1, events.size)

        activity.findViewById<View>(R.id.confirm_button).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(IntroduceActivity::class.java.name, next.component!!.className)
        // The flag from the start intent is passed on to the intro screen's intent, and the picker
        // finishes.
        assertTrue(next.getBooleanExtra(flagKey, false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun introNextWalksThePagesWithTheDotsThenOpensMain() {
        val activity = Robolectric.buildActivity(IntroduceActivity::class.java,
            startIntent(IntroduceActivity::class.java)).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.intro_pager)
        val dots = activity.findViewById<RecyclerView>(R.id.dot_list)
        val next = activity.findViewById<View>(R.id.next_button)
        // The pager has three pages, and the dot list marks the current page as its selected row.
        assertEquals(3, pager.adapter!!.itemCount)
        assertTrue(dots.row(0).isSelected)

        next.performClick()
        assertEquals(1, pager.currentItem)
        assertTrue(dots.row(1).isSelected)
        assertFalse(dots.row(0).isSelected)
        // Moving between pages starts nothing; only the click on the last page does.
        assertNull(shadowOf(activity).nextStartedActivity)

        // The second click reaches the last page and the third opens the main screen, carrying the
        // flag on.
        next.performClick()
        next.performClick()
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra(flagKey, false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsPickThenBackPassesTheGateAndReopensTheGuide() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.language_list)
        // "fran" filters to a single row, whose pick sets "fr".
        activity.findViewById<EditText>(R.id.search_input).setText("fran")
        list.row(0).performClick()
        assertEquals("fr", activity.selectedLanguage)
        // A pick from settings updates both the screen's selectedLanguage and the app language,
        // and posts one event.
        assertEquals("fr", LanguageHelper.currentLanguage())
        assertEquals(1, events.size)

        // The screen's back action (both back paths reach it only through hidden text).
        activity.onBackAction()
        // Going back from the settings screen as an unpaid user shows a gate dialog. Its negative
        // button lets the user through, and the guide is started again.
        val gate = ShadowDialog.getLatestDialog() as AlertDialog
        gate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // idle runs the work the button posted, such as starting the guide, before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DramaGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paidUserLeavesUnchangedSettingsWithoutTheGate() {
        // Granting premium through the test billing hook makes the back action skip the gate.
        AppComponents.app().purchases.billing.grantForTest("premium")
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        activity.onBackAction()
        // Robolectric resets dialog tracking between tests, so null here means this back action
        // showed no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
        // A purchase_active toast replaces the gate, and the screen finishes without starting
        // another.
        assertEquals(activity.getString(R.string.purchase_active), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun searchWithNoMatchKeepsTheLastListAndClearingShowsAll() {
        // The activity is built without the flag intent; the search works the same either way.
        val activity = Robolectric.buildActivity(StartLanguageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.language_list)
        val search = activity.findViewById<EditText>(R.id.search_input)
        search.setText("chinese")
        // "chinese" matches two rows.
        assertEquals(2, list.adapter!!.itemCount)
        search.setText("zzz")
        // A query with no match keeps the previous two rows rather than showing an empty list.
        assertEquals(2, list.adapter!!.itemCount)
        search.setText("")
        // Clearing the query brings back the full language list.
        assertEquals(LanguageList.languages.size, list.adapter!!.itemCount)
    }
}
