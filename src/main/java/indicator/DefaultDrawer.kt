/*
 * Draws one circle per page, with sliderHeight as the diameter and the current page in the checked
 * colour.
 */
package indicator

import android.graphics.Canvas
import android.graphics.Paint
import options.IndicatorOptions

internal class DefaultDrawer(private val options: IndicatorOptions) : Drawer {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val radius = options.sliderHeight / 2
        for (index in 0 until options.pageSize) {
            paint.color = if (index == options.currentPosition) options.checkedColor else options.normalColor
            // Centres step by height plus gap: with height 10 and gap 4, they fall at x 5, 19 and
            // 33.
            canvas.drawCircle(radius + index * (options.sliderHeight + options.sliderGap), radius, radius, paint)
        }
    }
}
