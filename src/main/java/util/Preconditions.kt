/*
 * Returns the value if it is not null; otherwise throws NullPointerException with the given
 * message.
 */
package util

object Preconditions {
    fun checkNotNull(value: Any?, message: String): Any = value ?: throw NullPointerException(message)
}
