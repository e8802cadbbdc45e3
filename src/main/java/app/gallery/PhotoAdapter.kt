/*
 * An ItemListAdapter that also keeps the Context used to open a tapped drama.
 */
package app.gallery

import android.content.Context

/** The gallery of drama covers; its [items] are [prefs.PhotoItem]s. */
class PhotoAdapter(val context: Context) : ItemListAdapter() {
    val photos: List<Any> get() = items
}
