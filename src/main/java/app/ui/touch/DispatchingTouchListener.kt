/*
 * Routes touch events to per-owner handling picked by an integer code, casting the untyped target
 * to that owner's type. For tap tracking it records tap-up times so the owner can tell a quick
 * follow-up tap from a fresh one. For the two seek-bar owners it switches the bar, time text and
 * panels into a seeking look on press and back on release. The last codes pass the view and event
 * to a function a on the owner's class. Target and kind must agree, or the cast throws
 * ClassCastException.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.guide.analytics.PlayerControls
import app.image.ImageUtils
import com.selderex.shorty.onions.player.DramaPlayDetailActivity
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.vungle.ads.internal.ui.view.MRAIDAdWidget

/**
 * Touch listener shared by several owners; [kind] selects which owner's handling runs.
 */
class DispatchingTouchListener(
    val target: Any,
    val kind: Int // 0=TapTracker, 1=PlayerControls, 2=DramaPlayDetailActivity, 3=AndroidWebViewContainer, 4=MRAIDAdWidget
) : View.OnTouchListener {

    /**
     * Codes 0 to 2 return false, so the event is not consumed and the view still does its own
     * handling, such as the seek bar moving its thumb.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                val tracker = target as TapTracker
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap further than 300 ms from the previous one (or with the clock gone back) starts afresh.
                    val elapsed = System.currentTimeMillis() - tracker.lastUpTime
                    // Example: previous up at 1000 ms and this one at 1250 gives 250, so recentTap
                    // keeps the true from last time. At 1400 the gap is 400 and recentTap is
                    // cleared.
                    if (!(elapsed >= 0L && elapsed <= 300L)) {
                        tracker.recentTap = false
                    }
                    // onTapUp runs after the reset and before recentTap is set true, so it sees
                    // true only for a tap inside the window.
                    tracker.onTapUp()
                    tracker.recentTap = true
                    // The clock is read again after onTapUp, so the next window is measured from
                    // the end of this tap's handling.
                    tracker.lastUpTime = System.currentTimeMillis()
                }
                false
            }
            1 -> {
                val controls = target as PlayerControls
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // ACTION_DOWN: enter "seeking" visual state.
                    val formatDur = ImageUtils.formatDuration(controls.binding.seekBar.progress.toLong())
                    val showText = "" + formatDur + "/" + ImageUtils.formatDuration(controls.binding.seekBar.max.toLong())
                    controls.binding.seekBar.isPressed = true
                    // While pressed, the vertical padding drops from 10 dp to 5 dp and the
                    // horizontal padding stays 16 dp.
                    val horizontal = ImageUtils.dpToPx(controls.hostContext, 16)
                    val vertical = ImageUtils.dpToPx(controls.hostContext, 5)
                    controls.binding.seekBar.setPadding(horizontal, vertical, horizontal, vertical)
                    (controls.binding.seekTimeOverlay as AppCompatTextView).text = showText
                    ImageUtils.fadeIn(controls.binding.seekTimeOverlay as AppCompatTextView)
                    ImageUtils.fadeOut(controls.binding.topPanel, 4, 4, 300L)
                    ImageUtils.fadeOut(controls.binding.bottomPanel, 0, 6, 300L)
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // ACTION_UP or ACTION_CANCEL: leave seeking state.
                    controls.binding.seekBar.isPressed = false
                    val horizontal = ImageUtils.dpToPx(controls.hostContext, 16)
                    val vertical = ImageUtils.dpToPx(controls.hostContext, 10)
                    controls.binding.seekBar.setPadding(horizontal, vertical, horizontal, vertical)
                    ImageUtils.fadeOut(controls.binding.seekTimeOverlay as AppCompatTextView, 0, 6, 300L)
                    ImageUtils.fadeIn(controls.binding.topPanel)
                    ImageUtils.fadeIn(controls.binding.bottomPanel)
                }
                false
            }
            2 -> {
                val activity = target as DramaPlayDetailActivity
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // ACTION_DOWN: enter "seeking" visual state.
                    val formatDur = ImageUtils.formatDuration(activity.binding.seekBar.progress.toLong())
                    val showText = "" + formatDur + "/" + ImageUtils.formatDuration(activity.binding.seekBar.max.toLong())
                    activity.binding.seekTimeLabel.text = showText
                    activity.binding.seekBar.isPressed = true
                    val horizontal = ImageUtils.dpToPx(activity, 16)
                    val vertical = ImageUtils.dpToPx(activity, 5)
                    activity.binding.seekBar.setPadding(horizontal, vertical, horizontal, vertical)
                    ImageUtils.fadeIn(activity.binding.seekTimeLabel)
                    ImageUtils.fadeOut(activity.binding.topPanel, 4, 4, 300L)
                    ImageUtils.fadeOut(activity.binding.bottomPanel, 0, 6, 300L)
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // ACTION_UP or ACTION_CANCEL: leave seeking state.
                    // The bottom panel only comes back while the screen is not locked.
                    activity.binding.seekBar.isPressed = false
                    val horizontal = ImageUtils.dpToPx(activity, 16)
                    val vertical = ImageUtils.dpToPx(activity, 10)
                    activity.binding.seekBar.setPadding(horizontal, vertical, horizontal, vertical)
                    ImageUtils.fadeOut(activity.binding.seekTimeLabel, 0, 6, 300L)
                    if (!activity.isLocked) ImageUtils.fadeIn(activity.binding.bottomPanel)
                    ImageUtils.fadeIn(activity.binding.topPanel)
                }
                false
            }
            // Any kind other than 0 to 3 falls through to the MRAIDAdWidget branch.
            3 -> AndroidWebViewContainer.a(target as AndroidWebViewContainer, view, event)
            else -> MRAIDAdWidget.a(target as MRAIDAdWidget, view, event)
        }
    }
}
