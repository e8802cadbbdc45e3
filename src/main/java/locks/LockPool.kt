/*
 * Keeps a deque of KeyLock objects, tagged with a kind number.
 */
package locks

import cache.KeyLock
import java.util.ArrayDeque

class LockPool(val kind: Int) {
    val pool = ArrayDeque<KeyLock>()
}
