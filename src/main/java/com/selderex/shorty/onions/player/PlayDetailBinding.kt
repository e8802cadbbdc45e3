/*
 * Finds every view of the play screen once, at construction, from the given root. A missing id
 * throws at once with the resource name, so a layout change fails when the screen is built rather
 * than on first use.
 */
package com.selderex.shorty.onions.player

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.selderex.shorty.onions.R

class PlayDetailBinding(val root: View) {
    val videoArea: View = find(R.id.video_area)
    val topPanel: LinearLayout = find(R.id.top_panel)
    val backButton: AppCompatTextView = find(R.id.play_back)
    val titleText: AppCompatTextView = find(R.id.play_title)
    val lockButton: AppCompatTextView = find(R.id.play_lock)
    val seekTimeLabel: AppCompatTextView = find(R.id.seek_time_label)
    val bottomPanel: LinearLayout = find(R.id.bottom_panel)
    val descriptionContainer: FrameLayout = find(R.id.description_container)
    val episodeText: AppCompatTextView = find(R.id.play_episode)
    val unlockButton: AppCompatTextView = find(R.id.play_unlock)
    val favouriteButton: AppCompatTextView = find(R.id.play_favourite)
    val nextButton: AppCompatTextView = find(R.id.play_next)
    val seekBar: SeekBar = find(R.id.seek_bar)

    /**
     * The field's declared type is checked on assignment, so a view of a different class throws
     * ClassCastException.
     */
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
