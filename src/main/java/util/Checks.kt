/*
 * Throws IllegalArgumentException when a condition is false. Throws IllegalStateException with the
 * given message when a reference is null; otherwise returns the reference.
 */
package util

object Checks {
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    fun checkStateNotNull(reference: Any?, message: String): Any = reference ?: throw IllegalStateException(message)
}
