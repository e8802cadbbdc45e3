/*
 * A separate interface with the same draw signature as Drawer.
 */
package indicator

import android.graphics.Canvas

interface DrawerContract {
    fun draw(canvas: Canvas)
}
