/*
 * One listener class serves three lists, picked by kind: a gallery cover opens its drama at
 * episode 1, an ItemAdapter row becomes the selected one, and a history item reopens its drama at
 * the stored episode; other kinds do nothing.
 */
package app.gallery

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.uninstall.ui.ItemAdapter
import com.selderex.shorty.onions.main.MainActivity
import com.selderex.shorty.onions.sp.HistoryItem
import prefs.PhotoItem

/**
 * Click handler of list items; [kind] says which list and [arg] which item.
 */
class ItemClickListener(private val kind: Int, private val target: Any, private val arg: Any?) : View.OnClickListener {

    /**
     * Takes the same values in another order, with kind last.
     */
    constructor(target: Any, position: Int, kind: Int) : this(kind, target, position)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as PhotoAdapter
                val position = (arg as ImageHolder).bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound to a row, so there is nothing to
                // open.
                if (position == RecyclerView.NO_POSITION) return
                // The modulo lets a looping adapter report positions past the end: with 5 photos,
                // position 7 opens the photo at index 2; an empty list would divide by zero.
                val photo = adapter.photos[position % adapter.photos.size] as PhotoItem
                (adapter.context as BaseActivity).openPlayDetail(Bundle().apply {
                    putLong(DRAMA_ID, photo.item.id)
                    putInt(EPISODE, 1)
                })
            }
            2 -> {
                val adapter = target as ItemAdapter
                adapter.selectedPosition = arg as Int
                adapter.notifyDataSetChanged()
                adapter.onItemClick(arg)
            }
            3 -> {
                val activity = target as MainActivity
                val item = arg as HistoryItem
                activity.openPlayDetail(Bundle().apply {
                    putLong(DRAMA_ID, item.ixdaTra.id)
                    putInt(EPISODE, item.episode)
                })
                activity.hideBottomBar()
            }
        }
    }

    companion object {
        const val DRAMA_ID = "drama_id"
        const val EPISODE = "episode"
    }
}
