/*
 * Draws one bar per page from left to right, with the current page twice as wide and in the
 * checked colour.
 */
package indicator

import android.graphics.Canvas
import android.graphics.Paint
import options.IndicatorOptions

internal class AnimatedDrawer(private val options: IndicatorOptions, private val kind: Int) : Drawer {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val height = options.sliderHeight
        // Kind 1 gives pill-shaped ends; any other kind draws square corners.
        val radius = if (kind == 1) height / 2 else 0f
        var left = 0f
        for (index in 0 until options.pageSize) {
            val checked = index == options.currentPosition
            val width = if (checked) options.sliderWidth * 2 else options.sliderWidth
            paint.color = if (checked) options.checkedColor else options.normalColor
            canvas.drawRoundRect(left, 0f, left + width, height, radius, radius, paint)
            // With width 10, gap 4, three pages and page 1 current, the bars span 0–10, 14–34 and
            // 38–48.
            left += width + options.sliderGap
        }
    }
}
