/*
 * Reads and writes the chosen language in a private preferences file, and falls back to a code
 * taken from the device's first locale.
 */
package app.base

import android.content.Context
import android.content.res.Resources
import core.AppComponents
import prefs.LanguageList

/**
 * The app language: the one the user picked, else the device's.
 */
object LanguageHelper {

    private const val FILE = "language"
    private const val KEY = "app_language"

    private fun preferences() = AppComponents.app().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun currentLanguage(): String =
        runCatching { preferences().getString(KEY, null) }.getOrNull() ?: deviceLanguage()

    fun saveLanguage(code: String) {
        runCatching { preferences().edit().putString(KEY, code).apply() }
    }

    private fun deviceLanguage(): String {
        val locale = Resources.getSystem().configuration.locales[0]
        // Chinese needs a script split: zh-TW or zh-Hant takes index 1 of LanguageList, zh-CN
        // takes index 0, and any other language returns its bare code, such as fr.
        if (locale.language != "zh") return locale.language
        val traditional = locale.script == "Hant" || locale.country in listOf("TW", "HK", "MO")
        return LanguageList.languages[if (traditional) 1 else 0].code
    }
}
