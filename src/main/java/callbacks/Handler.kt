/*
 * For a negative odd kind, kind % 2 is -1, so that value is dropped as well; an even kind given
 * anything but a Response throws ClassCastException.
 */
package callbacks

import okhttp3.Response

/**
 * Ends an analytics call: a failure (odd kinds) is dropped, a response (even kinds) is closed.
 */
class Handler(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind % 2) {
            0 -> (value as Response).close()
        }
    }
}
