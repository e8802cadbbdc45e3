/*
 * Stateless view and bitmap helpers. They cover dp-to-pixel conversion, alpha fade animations,
 * recursive on-disk size, hours/minutes/seconds splitting for display, and rounded-corner bitmap
 * copies.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import java.io.File
import java.util.Locale
import util.Strings

object ImageUtils {
    fun dpToPx(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (dp * scale + 0.5f).toInt()
    }

    fun fadeIn(view: View) {
        // Alpha is reset to 0 only for hidden views, so an already visible view fades up from its
        // current alpha.
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            view.alpha = 0f
        }
        view.animate()
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
            }
            .start()
    }

    fun fadeOut(view: View, visibility: Int, flags: Int, duration: Long) {
        // Bit 2 of flags overrides the requested visibility with GONE.
        val finalVisibility = if ((flags and 2) != 0) View.GONE else visibility

        view.animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                // Visibility changes only when the animation ends, so the view stays laid out
                // while it fades.
                view.visibility = finalVisibility
            }
            .start()
    }

    /**
     * Recurses into directories and sums file lengths. It returns 0 for missing paths, and a null
     * listFiles result adds nothing.
     */
    fun getFolderSize(file: File): Long {
        var size = 0L
        if (file.exists()) {
            if (file.isFile) {
                size = file.length()
            } else if (file.isDirectory) {
                val files = file.listFiles()
                files?.forEach { subFile ->
                    size += getFolderSize(subFile)
                }
            }
        }
        return size
    }

    /**
     * For example, 3725 seconds splits into 1 hour, 2 minutes and 5 seconds.
     */
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format(Locale.getDefault(), Strings.decode("", ""), hours, m, s)
    }

    fun roundCorners(bitmap: Bitmap, radius: Int): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // The clamped bitmap shader fills the rounded rectangle, so pixels outside the corners
        // stay transparent.
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return output
    }
}
