/*
 * A RecyclerView holder whose row keeps its child views in an int-keyed SparseArray.
 */
package app.gallery

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gallery row; [views] keeps the child views once looked up. */
class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    val views = SparseArray<View>()
}
