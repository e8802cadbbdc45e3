/*
 * Reuses released instances and falls back to factory when none is pooled. The pool is
 * synchronized.
 */
package pool

import androidx.core.util.Pools

class ObjectPool(size: Int, private val factory: () -> Any) {
    private val pool = Pools.SynchronizedPool<Any>(size)

    fun acquire(): Any = pool.acquire() ?: factory()

    fun release(instance: Any) {
        pool.release(instance)
    }
}
