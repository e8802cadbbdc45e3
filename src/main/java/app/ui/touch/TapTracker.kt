/*
 * Only onTapUp lives here: it runs the double-tap action when recentTap has already been set from
 * outside.
 */
package app.ui.touch

/**
 * Tells a double tap apart: [DispatchingTouchListener] kind 0 keeps [lastUpTime] and [recentTap];
 * a tap that follows another within 300 ms runs [onDoubleTap].
 */
class TapTracker(private val onDoubleTap: () -> Unit) {
    var lastUpTime = 0L
    var recentTap = false

    fun onTapUp() {
        if (recentTap) onDoubleTap()
    }
}
