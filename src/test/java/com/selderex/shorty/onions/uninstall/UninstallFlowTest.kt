/*
 * Robolectric tests of the two uninstall screens. The first screen starts the second for a result
 * and finishes with RESULT_OK once that result comes back. The second screen lists the reasons
 * from R.array.uninstall_reasons, moves a single selection as rows are tapped, and logs each
 * choice. Its quit dialog either opens this app's system settings or leaves. second() builds a
 * fresh second screen, rows() forces a layout so the list has child views to inspect, and
 * quitDialog() taps the quit button and returns the dialog it shows.
 */
package com.selderex.shorty.onions.uninstall

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.selderex.shorty.onions.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UninstallFlowTest {

    private fun second() = Robolectric.buildActivity(UninstallSecondActivity::class.java).setup().get()

    /**
     * A RecyclerView creates rows only during layout; measuring with specs of 0 (unspecified) and
     * laying out 2000 px tall lets every reason's row exist, which the size check relies on.
     */
    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.reasons_list).let { list ->
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun quitDialog(activity: Activity): AlertDialog {
        activity.findViewById<View>(R.id.quit_button).performClick()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun firstPageLeadsToReasonsAndEndsWhenTheyReturn() {
        val first = Robolectric.buildActivity(UninstallFirstActivity::class.java).setup().get()
        first.findViewById<View>(R.id.continue_flow).performClick()
        // The second screen is started for a result, and the first stays open until that result
        // arrives.
        val started = shadowOf(first).nextStartedActivityForResult
        assertEquals(UninstallSecondActivity::class.java.name, started.intent.component!!.className)
        assertFalse(first.isFinishing)
        // Handing back RESULT_OK finishes the first screen and passes RESULT_OK on to whatever
        // started it.
        shadowOf(first).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(first.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
    }

    @Test
    fun reasonsListSelectsFirstRowAndMovesSelectionOnTap() {
        val activity = second()
        var rows = rows(activity)
        assertEquals(activity.resources.getStringArray(R.array.uninstall_reasons).size, rows.size)
        // The first row starts selected, and every row's divider is visible except the last one,
        // which is INVISIBLE and keeps its space.
        assertTrue(rows[0].findViewById<View>(R.id.icon).isSelected)
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.divider).visibility)
        assertEquals(View.INVISIBLE, rows.last().findViewById<View>(R.id.divider).visibility)

        rows[2].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Rows are read again after the looper runs, because the tap rebinds them.
        rows = rows(activity)
        assertEquals(2, activity.adapter.selectedPosition)
        assertTrue(rows[2].findViewById<View>(R.id.icon).isSelected)
        assertFalse(rows[0].findViewById<View>(R.id.icon).isSelected)
        // The tap logs an uninstall_reason event whose "reason" is the tapped row's text.
        val event = FirebaseAnalytics.getInstance(activity).events.last { it.first == "uninstall_reason" }
        assertEquals(activity.adapter.items[2], event.second.getString("reason"))
    }

    @Test
    fun quitDialogUninstallButtonOpensThisAppsSystemScreen() {
        val activity = second()
        val dialog = quitDialog(activity)
        assertTrue(dialog.isShowing)
        // The uninstall action sits on the negative button, labelled btnQuitYes. It opens
        // ACTION_APPLICATION_DETAILS_SETTINGS for a package: URI of this app and dismisses the
        // dialog.
        assertEquals(activity.getString(R.string.btnQuitYes), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:" + activity.packageName), intent.data)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun keepButtonOfDialogAndBothCloseButtonsLeaveTheFlow() {
        val activity = second()
        val dialog = quitDialog(activity)
        // The positive button finishes the screen and dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertFalse(dialog.isShowing)
        // Each close button gets a fresh screen, since the first one has already finished; neither
        // starts another activity.
        for (id in listOf(R.id.close_button, R.id.keep_button)) {
            val other = second()
            other.findViewById<View>(id).performClick()
            assertTrue(other.isFinishing)
            assertEquals(null, shadowOf(other).nextStartedActivity)
        }
    }
}
