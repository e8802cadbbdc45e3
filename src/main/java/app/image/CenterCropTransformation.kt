/*
 * A Glide bitmap transformation that center-crops a bitmap to the requested output size. It picks
 * the largest centered source region whose aspect ratio matches the target, then scales it into a
 * pooled ARGB_8888 bitmap.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import util.Strings

class CenterCropTransformation : BitmapTransformation() {
    public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        val srcAspect = width / height.toFloat()
        val destAspect = outWidth / outHeight.toFloat()

        val scaledHeight: Int
        val left: Int
        val top: Int

        // For a wider source, keep full height and trim the sides. For example, 400x200 into
        // 100x100 gives scaledWidth 200, left 100, top 0. Otherwise keep full width and trim top
        // and bottom.
        if (srcAspect > destAspect) {
            scaledHeight = height
            val scaledWidth = (height * destAspect).toInt()
            left = (width - scaledWidth) / 2
            top = 0
        } else {
            scaledHeight = (width / destAspect).toInt()
            left = 0
            top = (height - scaledHeight) / 2
        }

        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint().apply { isAntiAlias = true }

        // Using width minus left for the right edge keeps the crop symmetric around the horizontal
        // center.
        val srcRect = Rect(left, top, width - left, top + scaledHeight)
        val destRect = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())

        // Drawing the cropped rect into the full destination rect scales it, with anti-aliasing,
        // to exactly outWidth by outHeight.
        canvas.drawBitmap(toTransform, srcRect, destRect, paint)
        return result
    }

    public override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(Strings.decode("", "").toByteArray(Charsets.UTF_8))
    }
}
