/*
 * The one drawing operation that every indicator drawer implements on a canvas.
 */
package indicator

import android.graphics.Canvas

interface Drawer {
    fun draw(canvas: Canvas)
}
