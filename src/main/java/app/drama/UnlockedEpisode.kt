/*
 * Shows a short toast whose string resource takes the episode number as its format argument.
 */
package app.drama

import android.widget.Toast
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.player.DramaPlayDetailActivity

fun showUnlockedEpisode(activity: DramaPlayDetailActivity, episode: Int) {
    Toast.makeText(activity, activity.getString(R.string.episode_unlocked, episode), Toast.LENGTH_SHORT).show()
}
