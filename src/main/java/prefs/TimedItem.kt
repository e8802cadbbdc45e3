/*
 * Holds an entry's title, its description and a time value.
 */
package prefs

data class TimedItem(val title: String, val desc: String, val time: Long)
