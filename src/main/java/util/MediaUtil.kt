/*
 * Maps an audio channel count to the platform's output channel mask, and decodes UTF-8 bytes.
 * Counts with no case, such as 9 or 11, give CHANNEL_INVALID.
 */
package util

import android.media.AudioFormat

object MediaUtil {
    fun audioChannelMask(channelCount: Int): Int = when (channelCount) {
        1 -> AudioFormat.CHANNEL_OUT_MONO
        2 -> AudioFormat.CHANNEL_OUT_STEREO
        // The odd counts add a centre channel to the next smaller layout: 3 is stereo plus front
        // centre, 5 is quad plus front centre, and 7 is 5.1 plus back centre.
        3 -> AudioFormat.CHANNEL_OUT_STEREO or AudioFormat.CHANNEL_OUT_FRONT_CENTER
        4 -> AudioFormat.CHANNEL_OUT_QUAD
        5 -> AudioFormat.CHANNEL_OUT_QUAD or AudioFormat.CHANNEL_OUT_FRONT_CENTER
        6 -> AudioFormat.CHANNEL_OUT_5POINT1
        7 -> AudioFormat.CHANNEL_OUT_5POINT1 or AudioFormat.CHANNEL_OUT_BACK_CENTER
        8 -> AudioFormat.CHANNEL_OUT_7POINT1_SURROUND
        10 -> AudioFormat.CHANNEL_OUT_5POINT1POINT4
        12 -> AudioFormat.CHANNEL_OUT_7POINT1POINT4
        24 -> AudioFormat.CHANNEL_OUT_22POINT2
        else -> AudioFormat.CHANNEL_INVALID
    }

    fun fromUtf8Bytes(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)
}
