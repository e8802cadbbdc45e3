package indicator

import android.graphics.Canvas
import options.IndicatorOptions

/**
 * Draws an indicator by delegating to a drawer that is chosen from the indicator options.
 */
internal class IndicatorDrawer(indicatorOptions: IndicatorOptions) :
    DrawerContract {
    lateinit var mIDrawer: Drawer
    init {
        initDrawer(indicatorOptions)
    }
    /**
     * Draws the indicator with the current drawer.
     *
     * @param canvas gives access to the Canvas
     */
    override fun draw(canvas: Canvas) {
        mIDrawer.draw(canvas)
    }

    fun initDrawer(indicatorOptions: IndicatorOptions) {
        mIDrawer = when (indicatorOptions.indicatorStyle) {
            2 -> {
                AnimatedDrawer(indicatorOptions, 0)
            }

            4 -> {
                AnimatedDrawer(indicatorOptions, 1)
            }

            else -> DefaultDrawer(indicatorOptions)
        }
    }
}
