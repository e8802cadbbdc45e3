// Stand-in for androidx.viewbinding.ViewBindings (obfuscated name, arguments swapped), handing the work to it.
package b0

import android.view.View
import androidx.viewbinding.ViewBindings

object b_2 {
    fun j(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
