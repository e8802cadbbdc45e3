/*
 * Defines a language entry and the app's fixed catalogue of them. Each entry pairs the app
 * language code with the code its content lists are keyed by. It also carries a native name and an
 * English name for display and search.
 */
package prefs

/**
 * A language the app offers: [code] is the app language, [categoryCode] the key of its content lists.
 */
data class LanguageList(val code: String, val categoryCode: String, val name: String, val englishName: String) {

    companion object {
        /**
         * Only the two Chinese entries have a category code that differs from their app code; for
         * example, zh-Hant maps to zh-TW. This is one shared, mutable list.
         */
        val languages: ArrayList<LanguageList> = arrayListOf(
            LanguageList("zh-Hans", "zh-CN", "简体中文", "Chinese (Simplified)"),
            LanguageList("zh-Hant", "zh-TW", "繁體中文", "Chinese (Traditional)"),
            LanguageList("en", "en", "English", "English"),
            LanguageList("es", "es", "Español", "Spanish"),
            LanguageList("pt", "pt", "Português", "Portuguese"),
            LanguageList("fr", "fr", "Français", "French"),
            LanguageList("de", "de", "Deutsch", "German"),
            LanguageList("it", "it", "Italiano", "Italian"),
            LanguageList("ru", "ru", "Русский", "Russian"),
            LanguageList("ar", "ar", "العربية", "Arabic"),
            LanguageList("ja", "ja", "日本語", "Japanese"),
            LanguageList("ko", "ko", "한국어", "Korean"),
            LanguageList("id", "id", "Bahasa Indonesia", "Indonesian"),
            LanguageList("th", "th", "ไทย", "Thai"),
            LanguageList("vi", "vi", "Tiếng Việt", "Vietnamese"),
            LanguageList("tr", "tr", "Türkçe", "Turkish"),
        )
    }
}
