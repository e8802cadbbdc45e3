/*
 * Reads LanguageList.languages on every access rather than keeping its own copy.
 */
package catalog

import prefs.LanguageList

object SupportedLanguages {
    val languages: ArrayList<LanguageList> get() = LanguageList.languages
}
