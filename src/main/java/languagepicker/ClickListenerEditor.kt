/*
 * Closes the soft keyboard when the search or done key is pressed in a language screen's field.
 * kind picks which of the two activity types target is cast to.
 */
package languagepicker

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.selderex.shorty.onions.language.LanguageActivity
import com.selderex.shorty.onions.language.StartLanguageActivity

/**
 * The keyboard's search/done action on [target]'s search field hides the keyboard.
 */
class ClickListenerEditor(private val target: Any, private val kind: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Any other action returns false, so it is left unconsumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        // A kind other than 0 or 1 still consumes the action but hides nothing.
        when (kind) {
            0 -> (target as LanguageActivity).hideSoftInput(view)
            1 -> (target as StartLanguageActivity).hideSoftInput(view)
        }
        return true
    }
}
