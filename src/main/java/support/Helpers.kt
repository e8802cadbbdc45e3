/*
 * Gets a KClass's Java class, and wraps a throwable in a failed Result.
 */
package support

import types.ClassToken

object Helpers {
    fun javaClassOf(key: ClassToken): Class<*> = key.java

    fun failureOf(e: Throwable): Any = Result.failure<Any?>(e)
}
