/*
 * Fills each page from the resource ids in its IntroPage and looks the views up on every bind. The
 * list is kept by reference. ViewPager2 requires each inflated page to fill the pager in both
 * directions, and it throws otherwise.
 */
package intro

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.selderex.shorty.onions.R
import prefs.IntroPage

/**
 * One pager page per intro page: its image, title and description.
 */
class IntroPagerAdapter(val context: Context, val pages: ArrayList<IntroPage>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent to get its layout params but not attached; the pager
        // attaches the page itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_intro_page, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = pages[position]
        holder.itemView.findViewById<AppCompatImageView>(R.id.intro_image).setImageResource(page.imageRes)
        holder.itemView.findViewById<AppCompatTextView>(R.id.intro_title).setText(page.titleRes)
        holder.itemView.findViewById<AppCompatTextView>(R.id.intro_desc).setText(page.descRes)
    }
}
