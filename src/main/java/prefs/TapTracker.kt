/*
 * Pairs a title resource id with a description resource id.
 */
package prefs

data class TapTracker(val titleRes: Int, val descRes: Int)
