/*
 * Runs when the purchase dialog closes. If the selected language differs from the one the screen
 * opened with, the guide opens again with no extras; otherwise the screen finishes. kind is never
 * read.
 */
package languagepicker

import com.selderex.shorty.onions.language.LanguageActivity

/**
 * Goes on from the language screen once the purchases gate closes ([kind] 0: declined, 1: after the purchase flow):
 * through the guide again when the language changed, else back to the previous screen.
 */
class LanguageDialogCallback(private val activity: LanguageActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        if (activity.initialLanguage != activity.selectedLanguage) {
            activity.openGuide(emptyMap<String, String>())
        } else {
            activity.finish()
        }
    }
}
