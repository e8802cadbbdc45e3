/*
 * Tests the suspend functions that post a notification for a drama, reading each one back by id
 * from Robolectric's notification manager. The first test checks the title, the text, the sub text
 * taken from brand_name, the tap intent and a large icon loaded from a cover file. The second test
 * checks that a cover path that cannot be read still posts a notification, without a large icon.
 * It also checks that the title-source variant takes its title from the play_next string.
 */
package app.ixdatra.notify

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.TapTracker
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One PendingIntent object is shared by the tests and is expected back unchanged as the posted
     * notification's contentIntent.
     */
    private val tap = PendingIntent.getActivity(app, 0, Intent(app, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
    private fun posted(id: Int) = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    @Test
    fun aDramaNotificationCarriesItsTextsCoverBrandAndTapIntent() {
        val drama = ShortPlay(1003, "Blue Hour", "A night shift.", File("stubs/pssdk/covers/blue.png").absolutePath, 50)
        // runBlocking waits for the suspend call to finish, so the notification is already posted
        // when posted(7) reads it.
        runBlocking { ShowPlayNotification(app, "link", 7, drama, tap) }
        val n = posted(7)
        assertEquals(listOf("Blue Hour", "A night shift.", app.getString(R.string.brand_name)),
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT, Notification.EXTRA_SUB_TEXT).map { n.extras.getCharSequence(it).toString() })
        assertEquals(tap, n.contentIntent)
        assertNotNull(n.getLargeIcon())
    }

    @Test
    fun aDramaWithoutAReadableCoverStillGetsItsNotification() {
        val drama = ShortPlay(1004, "Amber Letters", "Letters.", "/nowhere/cover.png", 24)
        runBlocking {
            ShowNotificationWithTitleSource(app, TapTracker(R.string.play_next, R.string.play_unlock), "link", 1004, 8, drama, tap)
            ShowNotificationWithId(app, 9, drama, tap)
        }
        assertEquals(app.getString(R.string.play_next), posted(8).extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // A cover that could not be loaded only leaves out the large icon; the rest of the
        // notification is still posted.
        assertNull(posted(8).getLargeIcon())
        assertEquals("Amber Letters", posted(9).extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
