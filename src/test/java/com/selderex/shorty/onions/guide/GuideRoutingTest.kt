/*
 * Tests where DramaGuideActivity, the launch screen, sends the user. A first start goes to the
 * language picker and later starts go to the main screen. A pending drama goes to the main screen,
 * which then opens the player. The guide prompt leads to the uninstall screens. Each launch builds
 * the guide from the launcher intent and idles the main looper for a second. It then reads the
 * class name of the next started activity from Robolectric's queue. The notification permission is
 * granted before every test.
 */
package com.selderex.shorty.onions.guide

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.language.StartLanguageActivity
import com.selderex.shorty.onions.main.MainActivity
import com.selderex.shorty.onions.player.DramaPlayDetailActivity
import com.selderex.shorty.onions.uninstall.UninstallFirstActivity
import config.ConfigDefaults
import core.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import state.LaunchState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GuideRoutingTest {

    /**
     * A getter, so every use fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun grantNotifications() {
        shadowOf(app).grantPermissions("")
    }

    private fun launch(): DramaGuideActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val guide = Robolectric.buildActivity(DramaGuideActivity::class.java, intent).setup().get()
        // A second of looper time lets delayed routing run before the test reads what was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return guide
    }

    /**
     * Null when nothing more was started. Each call removes the intent it returns, so calls in a
     * row walk the queue.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun firstLaunchPicksALanguageAndLaterLaunchesOpenTheMainScreen() {
        val first = launch()
        assertEquals(StartLanguageActivity::class.java.name, nextStarted())
        assertTrue(first.isFinishing)

        // Launch state from the first start carries over within the test, so the same entry now
        // routes to the main screen.
        val second = launch()
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertTrue(second.isFinishing)
    }

    @Test
    fun aStartWithConsentStoredStillRoutesOn() {
        // the consent flag and the first-start flag share one hidden key (""), so this start reads as a first one
        AppComponents.get().prefs().sharedPreferences().edit().putBoolean("", true).commit()
        val guide = launch()
        assertEquals(StartLanguageActivity::class.java.name, nextStarted())
        assertTrue(guide.isFinishing)
    }

    @Test
    fun aPendingDramaGoesToTheMainScreenWhichOpensIt() {
        // pendingId is global state. Routing must consume it, leaving 0, so a later start does not
        // reopen the drama.
        LaunchState.pendingId = 7L
        launch()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(0L, LaunchState.pendingId)

        // The main screen built from the guide's intent is the one that opens the player for the
        // pending drama.
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        assertEquals(DramaPlayDetailActivity::class.java.name, nextStarted())
    }

    @Test
    fun theGuidePromptFallsBackToItsTextsAndOpensTheUninstallScreens() {
        // showCount is a shared default. A value of 1 makes the prompt appear, and the finally
        // block puts back 0 so other tests run without it.
        ConfigDefaults.guidePopup.showCount = 1
        try {
            val guide = Robolectric.buildActivity(DramaGuideActivity::class.java).setup().get()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            // The positive button's label is the cab string, the text the prompt uses when it is
            // given no texts of its own.
            assertEquals(guide.getString(R.string.cab), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            // generateSequence stops at the first null, so this drains every started intent. The
            // uninstall screen only needs to be among them, and the list is the failure message.
            val started = generateSequence { nextStarted() }.toList()
            assertTrue(started.toString(), UninstallFirstActivity::class.java.name in started)
        } finally {
            ConfigDefaults.guidePopup.showCount = 0
        }
    }
}
