/*
 * Wraps platform AudioAttributes; platformAttributes returns the wrapper itself.
 */
package media

import android.media.AudioAttributes

class PlaybackAttributes(@JvmField val audioAttributes: AudioAttributes) {
    fun platformAttributes(): PlaybackAttributes = this
}
