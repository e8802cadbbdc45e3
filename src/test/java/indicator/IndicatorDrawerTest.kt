/*
 * For each indicator style from 0 to 4, draws three pages with page 1 checked into a 100×8 bitmap
 * and samples pixels to tell the drawers apart.
 */
package indicator

import android.graphics.*
import options.IndicatorOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IndicatorDrawerTest {
    @Test
    fun stylePicksTheDrawerThatPaintsTheCanvas() {
        // Circles 8 px wide; dash and round-rect sliders 16 px, the checked one 32 px; gaps of 8 px.
        for (style in 0..4) {
            val options = IndicatorOptions().apply {
                indicatorStyle = style; pageSize = 3; currentPosition = 1; normalColor = Color.BLUE; checkedColor = Color.RED
            }
            val bitmap = Bitmap.createBitmap(100, 8, Bitmap.Config.ARGB_8888)
            IndicatorDrawer(options).draw(Canvas(bitmap))
            val animated = style == 2 || style == 4
            // Pixel (4, 4) lies inside the first page for every style.
            assertEquals(Color.BLUE, bitmap.getPixel(4, 4))
            // Page 1 starts at 16 px for circles (8 + 8 gap), so x 20 falls inside it. For the 16
            // px sliders it starts at 24 and runs to 56, so x 40 falls inside.
            assertEquals(Color.RED, bitmap.getPixel(if (animated) 40 else 20, 4))
            // The top-left corner of the checked page is painted only by style 2's square-cornered
            // shape; circles and round rects leave it transparent.
            assertEquals(if (style == 2) Color.RED else 0, bitmap.getPixel(if (animated) 24 else 16, 0))
        }
    }
}
