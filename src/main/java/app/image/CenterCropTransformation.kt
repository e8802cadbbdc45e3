package app.image

import C2.e_2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import java.security.MessageDigest
import util.Strings
import w2.a_2

class CenterCropTransformation : e_2() {
    public override fun c(pool: a_2, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        val srcAspect = width / height.toFloat()
        val destAspect = outWidth / outHeight.toFloat()

        val scaledHeight: Int
        val left: Int
        val top: Int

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

        val result = pool.o(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint().apply { isAntiAlias = true }

        val srcRect = Rect(left, top, width - left, top + scaledHeight)
        val destRect = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())

        canvas.drawBitmap(toTransform, srcRect, destRect, paint)
        return result
    }

    public override fun b(messageDigest: MessageDigest) {
        messageDigest.update(Strings.decode("", "").toByteArray(Charsets.UTF_8))
    }
}
