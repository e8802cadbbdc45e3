/*
 * Binds each stored history entry to a row showing the drama's cover, its title and the watched
 * episode against the total. The list is taken as given and the adapter never notifies itself, so
 * a list that changes later is not reflected on screen.
 */
package com.selderex.shorty.onions.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.sp.HistoryItem

class HistoryAdapter(val items: List<HistoryItem>) : RecyclerView.Adapter<HistoryAdapter.Holder>() {

    /**
     * Looks up the row's views once, when the holder is created, so binding does no view searches.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: AppCompatImageView = view.findViewById(R.id.history_cover)
        val title: AppCompatTextView = view.findViewById(R.id.history_title)
        val episode: AppCompatTextView = view.findViewById(R.id.history_episode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val drama = items[position].ixdaTra
        holder.title.text = drama.title
        // For example, watched episode 3 of a 40-episode drama fills episode_info with 3 and 40.
        holder.episode.text = holder.itemView.context.getString(R.string.episode_info, items[position].episode, drama.total)
        // Glide ties the load to the cover view, so a recycled row's new load takes the place of
        // the old one.
        Glide.with(holder.cover).load(drama.coverImage).into(holder.cover)
    }
}
