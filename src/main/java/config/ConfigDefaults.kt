/*
 * Keeps shared, mutable defaults in one object, so every caller sees the same lists, flag set and
 * popup settings. Changing any of them affects the whole process. The two JSON defaults are empty
 * objects, all flags start false, and the popup starts with no text and a show count of 0.
 */
package config

import prefs.StoreGroup

/**
 * The configuration the app runs on until a loaded one replaces it.
 */
object ConfigDefaults {
    val pollInterval: Int = 60

    val ids: MutableList<Long> = ArrayList()

    val ranges = StoreGroup()

    const val defaultItemLists: String = "{}"

    val flags = Flags()

    const val defaultFlags: String = "{}"

    val guidePopup = GuidePopup()

    var popupMode: String = ""

    class Flags {
        var invoice = false
        var pass = false
        var others = false
        var logs = false
        var trip = false
        var games = false
        var credit = false
        var card = false
        var code = false
        var meal = false
    }

    class GuidePopup {
        var showCount: Int = 0
        var title: String = ""
        var message: String = ""
        var cancelText: String = ""
        var confirmText: String = ""
    }
}
