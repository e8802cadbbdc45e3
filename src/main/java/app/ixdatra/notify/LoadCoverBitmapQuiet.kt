/*
 * Fetches a URL's image through Glide without suspending, center-cropped with rounded corners, and
 * returns it as a Bitmap, or null when any step throws.
 */
package app.ixdatra.notify

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.Strings

fun LoadCoverBitmapQuiet(ctx: Context, url: String): Bitmap? {
    return try {
        // 25dp corner radius in pixels
        val radius = (25 * ctx.resources.displayMetrics.density + 0.5f).toInt()
        // get() blocks the caller until the load finishes; a failed load surfaces as an exception
        // handled below.
        val drawable = Glide.with(ctx)
            .load(url)
            .centerCrop()
            .transform(CenterCrop(), RoundedCorners(radius))
            .submit()
            .get()
        Strings.drawableToBitmap(drawable)
    } catch (_: Exception) {
        null
    }
}
