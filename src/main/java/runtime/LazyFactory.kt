/*
 * Wraps an initializer in Kotlin's default lazy, which is synchronized.
 */
package runtime

object LazyFactory {
    fun create(init: () -> Any): Lazy<Any> = lazy(init)
}
