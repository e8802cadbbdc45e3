/*
 * Builds each dot in code rather than from a layout and marks the chosen one through the view's
 * selected state, which the dot drawable can reflect. Changing selectedPosition shows nothing
 * until the adapter is notified.
 */
package indicator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderex.shorty.onions.R

/**
 * A row of [count] dots; the dot at [selectedPosition] is selected.
 */
class IndicatorAdapter(val context: Context, val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Converts 8dp to pixels: density 2.75 gives 22px, with 11px of margin on each side.
        val size = (8 * context.resources.displayMetrics.density).toInt()
        val dot = View(context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
            setBackgroundResource(R.drawable.indicator_dot)
        }
        return object : RecyclerView.ViewHolder(dot) {}
    }

    override fun getItemCount(): Int = count

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each rebind sets the flag both ways, so a recycled dot drops a stale selection.
        holder.itemView.isSelected = position == selectedPosition
    }
}
