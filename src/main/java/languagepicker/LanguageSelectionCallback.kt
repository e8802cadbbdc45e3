/*
 * Applies a picked language. For kind 0 the language screen also records the code. For every kind
 * the code is saved and a SwitchLanguageEvent is posted on the default EventBus so that
 * subscribers can react.
 */
package languagepicker

import app.base.LanguageHelper
import app.event.SwitchLanguageEvent
import com.selderex.shorty.onions.language.LanguageActivity
import org.greenrobot.eventbus.EventBus
import prefs.LanguageList

/**
 * Takes the language picked on [target]'s list: saves it as the app language and tells the open screens.
 */
class LanguageSelectionCallback(private val target: Any, private val kind: Int) : (LanguageList) -> Unit {

    override fun invoke(language: LanguageList) {
        when (kind) {
            0 -> {
                (target as LanguageActivity).selectedLanguage = language.code
            }
        }
        LanguageHelper.saveLanguage(language.code)
        EventBus.getDefault().post(SwitchLanguageEvent())
    }
}
