/*
 * Loads the image at a URL through Glide, center-cropped with rounded corners, and converts it to
 * a Bitmap; any exception from loading or conversion yields null.
 */
package app.ixdatra.notify

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.Strings

suspend fun LoadCoverBitmap(context: Context, url: String): Bitmap? {
    return try {
        // 25dp corner radius in pixels
        val radius = (25 * context.resources.displayMetrics.density + 0.5f).toInt()
        val drawable =
            Glide.with(context)
                .load(url)
                .centerCrop()
                .transform(CenterCrop(), RoundedCorners(radius))
                .submit()
                .get()

        // convert the loaded drawable to a bitmap
        Strings.drawableToBitmap(drawable)
    } catch (_: Exception) {
        null
    }
}
