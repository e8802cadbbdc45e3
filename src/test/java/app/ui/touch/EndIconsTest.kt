/*
 * Exercises the delegates that tie an end icon to a text field, and a touch listener that forwards
 * events to ad views. Each delegate is only built around its field and icon, then driven through
 * setText and performClick, so it has to listen for both itself. The clear icon shows while there
 * is text and empties the field. The eye switches password masking and keeps the cursor. The arrow
 * opens and closes the dropdown. The listener hands a MotionEvent on to two kinds of ad view.
 */
package app.ui.touch

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.*
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.vungle.ads.internal.ui.view.MRAIDAdWidget
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EndIconsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun endIconsAndAdTouchesReachTheirViews() {
        val field = EditText(activity)
        val clear = ImageView(activity)
        ClearTextIconDelegate(field, clear)
        field.setText("abc")
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        assertEquals("", field.text.toString())
        assertEquals(View.GONE, clear.visibility)

        val password = EditText(activity)
        val eye = ImageView(activity)
        PasswordToggleDelegate(password, eye)
        password.setText("secret")
        // The cursor sits mid-text so the test can check that unmasking keeps the selection end at
        // 3.
        password.setSelection(3)
        eye.performClick()
        assertNull(password.transformationMethod)
        assertEquals(3, password.selectionEnd)
        assertTrue(eye.isSelected)
        eye.performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        assertFalse(eye.isSelected)

        val menu = AutoCompleteTextView(activity)
        menu.setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("a", "b")))
        // The dropdown popup can only show for a field attached to a window, so the menu becomes
        // the content view before the arrow is clicked.
        activity.setContentView(menu)
        val arrow = ImageView(activity)
        DropdownIconDelegate(menu, arrow)
        arrow.performClick()
        // The arrow's activated state follows the popup: set while it shows, cleared once the
        // second click closes it.
        assertTrue(menu.isPopupShowing && arrow.isActivated)
        arrow.performClick()
        assertFalse(menu.isPopupShowing || arrow.isActivated)

        val down = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        val container = AndroidWebViewContainer()
        DispatchingTouchListener(container, 3).onTouch(field, down)
        assertEquals(MotionEvent.ACTION_DOWN, container.lastInputEvent.action)
        var seen: MotionEvent? = null
        val widget = MRAIDAdWidget().apply { onViewTouchListener = MRAIDAdWidget.OnViewTouchListener { seen = it } }
        DispatchingTouchListener(widget, 4).onTouch(field, down)
        // assertSame shows the widget's listener receives the very MotionEvent object passed to
        // onTouch.
        assertSame(down, seen)
    }
}
