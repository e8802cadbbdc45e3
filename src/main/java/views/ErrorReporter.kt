/*
 * Finds a child of view by id, taking the arguments in the reverse order from ViewBindings.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ErrorReporter {
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
