/*
 * On every edit, filters the full supported-language list and hands the matches to the screen that
 * kind selects. The other two watcher callbacks do nothing.
 */
package languagepicker

import android.text.Editable
import android.text.TextWatcher
import catalog.SupportedLanguages
import com.selderex.shorty.onions.language.LanguageActivity
import com.selderex.shorty.onions.language.StartLanguageActivity
import prefs.LanguageList

/**
 * Shows on [target]'s list the languages whose name, English name or code contains the typed text.
 */
class LanguageTextWatcher(private val target: Any, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Null text counts as empty, and surrounding spaces are dropped before matching.
        val text = s?.toString()?.trim().orEmpty()
        val matches = SupportedLanguages.languages.filterTo(ArrayList<LanguageList>()) {
            // Case is ignored, so typing "EN" matches the code en and the name English.
            it.name.contains(text, true) || it.englishName.contains(text, true) || it.code.contains(text, true)
        }
        when (kind) {
            0 -> (target as LanguageActivity).setLanguages(matches)
            1 -> (target as StartLanguageActivity).setLanguages(matches)
        }
    }
}
