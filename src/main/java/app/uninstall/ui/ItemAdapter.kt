/*
 * A RecyclerView adapter that shows a list of strings as uninstall rows with one selected entry.
 * It inflates each row and checks that the icon, title and divider views exist before wrapping
 * them in a binding. Binding marks the icon at selectedPosition as selected and hides the divider
 * on the final row. Each row's click is handed to an ItemClickListener with the adapter and
 * position.
 */
package app.uninstall.ui

import callbacks.OnItemTapped
import com.selderex.shorty.onions.R
import viewbinding.UninstallItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.gallery.ItemClickListener
import util.Strings

class ItemAdapter(val context: Context, val onItemClick: OnItemTapped) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<String>()
    /**
     * Compared against each bound position. Changing it does not refresh rows by itself.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.uninstall_item, parent, false)
        // Tracks the view id whose lookup failed, for the error message below
        var missingId = R.id.icon
        // Each lookup runs only if the previous one succeeded, so missingId names the first absent
        // view.
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
        if (icon != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            if (title != null) {
                missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    val binding = UninstallItemBinding(27, view as LinearLayout, icon, title, divider)
                    return ItemViewHolder(this, binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Fails loudly with the missing view's resource name instead of returning a partly bound
        // holder.
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val item = items[position]

        val binding = viewHolder.binding
        (binding.title as AppCompatTextView).text = item
        val adapter = viewHolder.adapter
        (binding.icon as AppCompatImageView).isSelected = adapter.selectedPosition  == position
        (binding.divider as View).visibility = if (position == adapter.items.size - 1) View.INVISIBLE else View.VISIBLE

        (binding.root as LinearLayout).setOnClickListener(ItemClickListener(adapter, position, 2))
    }
}
