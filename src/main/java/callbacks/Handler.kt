package callbacks

import C7.X_2

/**
 * Ends an analytics call: a failure (odd kinds) is dropped, a response (even kinds) is closed.
 */
class Handler(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind % 2) {
            0 -> (value as X_2).close()
        }
    }
}
