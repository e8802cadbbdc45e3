/*
 * Shows photos in a RecyclerView: each row inflates one gallery layout and Glide loads its image.
 * With looping on and two or more items, the count is inflated so the list scrolls far past its
 * end, and onBindViewHolder maps each position back to a real index with a modulus. Binding takes
 * the photo from the PhotoAdapter subclass's photos list, using an in-memory bitmap when one
 * exists and otherwise the cover image.
 */
package app.gallery

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import prefs.PhotoItem

abstract class ItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Its size sets the item count and the wrapping. Binding requires each entry to be a
     * PhotoItem.
     */
    val items: MutableList<Any> = ArrayList()
    var looping = false


    val listSize: Int
        get() = items.size


    override fun getItemCount(): Int {
        // One item is never repeated, so looping applies only with two or more items.
        return if (looping && listSize > 1) {
            1000
        } else {
            listSize
        }
    }
override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gallery, parent, false)
    val holder = ImageHolder(view)
    view.setOnClickListener(ItemClickListener(0, this@ItemListAdapter, holder))
    return holder
}

    override fun getItemViewType(position: Int): Int {

        val size = items.size
        if (size == 0) {
            return 0
        }

        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageHolder = holder as ImageHolder
        val size = items.size

        // Folds the position into range. For example, size 3 and position 7 give (7+3)%3 = 1.
        val realPosition = if (size == 0) 0 else (position+size)%size

        val item = items[realPosition]
        // Binding throws ClassCastException unless the concrete subclass is a PhotoAdapter.
        val photoAdapter = this@ItemListAdapter as PhotoAdapter

        val photoItem = item as PhotoItem

        // The image view is looked up once and then cached in the holder
        val views = imageHolder.views
        var view = views.get(R.id.img) as View?
        if (view == null) {
            view = imageHolder.itemView.findViewById(R.id.img)
            views.put(R.id.img, view)
        }
        val imageView = view as ImageView?
        if (imageView != null) {
            // The index comes from items but is used on photos, so this guard skips binding when
            // photos is shorter.
            if (realPosition >= 0 && realPosition < photoAdapter.photos.size) {


                val photo = photoAdapter.photos[realPosition] as PhotoItem
                val bitmap = photo.bitmap
                val context = photoAdapter.context
                if (bitmap != null) {
                    // In-memory bitmaps are loaded without disk caching
                    val requestManager = Glide.with(context)
                    requestManager.`as`(Drawable::class.java).load(bitmap)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners((10 * context.resources.displayMetrics.density + 0.5f).toInt()))).into(imageView)
                } else {
                    // Center-cropped with 10dp rounded corners
                    Glide.with(context).load(photo.item.coverImage)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners((10 * context.resources.displayMetrics.density + 0.5f).toInt()))).into(imageView)
                }
            }
        }

    }




}
