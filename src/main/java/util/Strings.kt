/*
 * Besides the pass-through text calls, this object converts a drawable to a bitmap. A bitmap
 * drawable's own bitmap is reused; any other drawable is drawn onto a new ARGB_8888 bitmap at its
 * intrinsic size.
 */
package util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * The app's text decoder. It decodes nothing: each call hands back its first argument unchanged.
 */
object Strings {

    fun decode(enc: String, key: String): String = enc

    fun d(enc: String, key: String): String = decode(enc, key)

    fun decrypt(enc: String, key: String): String = decode(enc, key)

    fun readText(enc: String, key: String): String = decode(enc, key)

    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // A drawable with no intrinsic size, such as a colour drawable reporting -1, gets a 1×1
        // bitmap, because createBitmap rejects sizes of zero or less.
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
