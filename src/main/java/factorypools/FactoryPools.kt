/*
 * Builds an ObjectPool of the given size that uses the given factory.
 */
package factorypools

import pool.ObjectPool

object FactoryPools {
    fun threadSafe(size: Int, factory: () -> Any): ObjectPool = ObjectPool(size, factory)
}
