/*
 * A single shared, mutable list of entries that starts empty.
 */
package settings

import prefs.TimedItem

/**
 * The timed entries loaded from the configuration.
 */
object EntryStore {
    val entries: MutableList<TimedItem> = ArrayList()
}
