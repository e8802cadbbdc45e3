/*
 * A fun interface, so a Kotlin lambda can implement its one callback.
 */
package app.async

fun interface RelayListener {
    fun onEvent(code: Int, payload: Any?)
}
