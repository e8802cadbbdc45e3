/*
 * Tests ImageUtils and CenterCropTransformation under Robolectric's native graphics at xhdpi
 * density. The first test checks dp conversion, the final visibilities and alpha after fades once
 * a second of main-looper time has run, recursive folder sizing and corner rounding. The second
 * test draws sources whose red band marks exactly their middle square. It then checks that the
 * cropped output is red near its edges.
 */
package app.image

import android.graphics.*
import android.os.Looper
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.*

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
class ImageUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun imageUtilitiesDoTheirJobs() {
        // At xhdpi the density factor is 2, so 10 dp becomes 20 px.
        assertEquals(20, ImageUtils.dpToPx(context, 10))
        val views = List(3) { View(context).apply { visibility = View.INVISIBLE } }
        ImageUtils.fadeIn(views[0])
        ImageUtils.fadeOut(views[1], View.INVISIBLE, 4, 300L)
        ImageUtils.fadeOut(views[2], View.VISIBLE, 6, 300L)
        // Advancing a second of looper time lets the 300 ms fades and the fade-in run to their
        // end, so the visibilities read next are final.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.GONE), views.map { it.visibility })
        assertEquals(1f, views[0].alpha)

        // mkdirs creates sized/inner, and parentFile then points at sized. The files a and inner/b
        // add up to 3 + 5 = 8 bytes, which shows that nested folders are counted.
        val folder = File(context.cacheDir, "sized/inner").apply { mkdirs() }.parentFile!!
        File(folder, "a").writeBytes(ByteArray(3))
        File(folder, "inner/b").writeBytes(ByteArray(5))
        assertEquals(8L, ImageUtils.getFolderSize(folder))

        val rounded = ImageUtils.roundCorners(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }, 8)
        // The corner pixel (0,0) lies outside the 8 px arc and becomes fully transparent (0),
        // while the centre keeps the source's red.
        assertEquals(listOf(0, Color.RED), listOf(rounded.getPixel(0, 0), rounded.getPixel(10, 10)))
    }

    @Test
    fun centerCropCutsTheMiddleOfLargerAndSmallerSources() {
        // The wide 400x200 source must be scaled down and the tall 40x80 source scaled up to reach
        // the 100x100 target.
        for ((width, height) in listOf(400 to 200, 40 to 80)) {
            // Blue, with a red middle half along the longer side: the middle square.
            val source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            val red = Paint().apply { color = Color.RED }
            if (width > height) Canvas(source).drawRect(width / 4f, 0f, width * 3 / 4f, height.toFloat(), red)
            else Canvas(source).drawRect(0f, height / 4f, width.toFloat(), height * 3 / 4f, red)
            val resource = BitmapResource.obtain(source, Glide.get(context).bitmapPool)!!
            val out = CenterCropTransformation().transform(context, resource, 100, 100).get()
            // After a centre crop the red middle square fills the whole 100x100 output. So points
            // by the top-left corner, the right edge and the bottom edge must all be red.
            for ((x, y) in listOf(2 to 2, 97 to 50, 50 to 97)) assertEquals(Color.RED, out.getPixel(x, y))
        }
    }
}
