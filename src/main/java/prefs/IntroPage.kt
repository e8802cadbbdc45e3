/*
 * Holds the resource ids of one intro page's image, title and description.
 */
package prefs

data class IntroPage(val imageRes: Int, val titleRes: Int, val descRes: Int)
