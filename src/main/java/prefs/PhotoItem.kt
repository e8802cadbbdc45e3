package prefs

import android.graphics.Bitmap
import com.bytedance.sdk.shortplay.api.ShortPlay

/** A gallery photo: the drama it opens, shown by [bitmap] when one is held, else by its cover. */
data class PhotoItem(val item: ShortPlay, val bitmap: Bitmap? = null)
