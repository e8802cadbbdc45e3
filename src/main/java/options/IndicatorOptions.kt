/*
 * Mutable settings for a page indicator: style, counts, slider size and gap, and the normal and
 * checked colours.
 */
package options

import android.graphics.Color

class IndicatorOptions {
    var indicatorStyle = 0
    var pageSize = 0
    var currentPosition = 0
    var sliderWidth = 16f
    var sliderHeight = 8f
    var sliderGap = 8f
    var normalColor = Color.LTGRAY
    var checkedColor = Color.WHITE
}
