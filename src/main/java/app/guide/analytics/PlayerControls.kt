/*
 * Looks up the seek bar, the time label and both panels in a player layout, and routes seek-bar
 * touches to a shared touch listener; the constructor fails if any of these views is missing.
 */
package app.guide.analytics

import android.content.Context
import android.view.View
import android.widget.SeekBar
import androidx.viewbinding.ViewBindings
import app.ui.touch.DispatchingTouchListener
import com.selderex.shorty.onions.R

class PlayerControlsBinding(val root: View) {
    val seekBar: SeekBar = find(R.id.seek_bar)
    val seekTimeOverlay: View = find(R.id.seek_time_label)
    val topPanel: View = find(R.id.top_panel)
    val bottomPanel: View = find(R.id.bottom_panel)

    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}

/**
 * The control layer of a player layout: pressing its seek bar shows the time over the video and fades the panels.
 */
class PlayerControls(val hostContext: Context, root: View) {

    val binding = PlayerControlsBinding(root)

    init {
        // Attached in init, so touch handling is live as soon as the object exists.
        binding.seekBar.setOnTouchListener(DispatchingTouchListener(this, 1))
    }
}
