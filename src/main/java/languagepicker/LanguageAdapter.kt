/*
 * Binds languages to a RecyclerView of single text rows and tracks one selected code. A row tap
 * moves the selection, redraws every row so that only the new row is marked, and then passes the
 * language to onSelect.
 */
package languagepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.selderex.shorty.onions.R
import prefs.LanguageList

/**
 * One row per language; the row of [selectedCode] is selected, a tap selects a row and hands its language on.
 */
class LanguageAdapter(val context: Context, var selectedCode: String, val onSelect: LanguageSelectionCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list; setItems replaces its contents, not the list object.
     */
    val items = ArrayList<LanguageList>()

    fun setItems(languages: ArrayList<LanguageList>) {
        items.clear()
        items.addAll(languages)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView as AppCompatTextView
        row.text = item.name
        // Selection is matched by code, so after filtering, the marked row is whichever visible
        // row has that code, if any.
        row.isSelected = item.code == selectedCode
        row.setOnClickListener {
            selectedCode = item.code
            notifyDataSetChanged()
            onSelect(item)
        }
    }
}
