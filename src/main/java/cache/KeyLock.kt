/*
 * Pairs a reentrant lock with a count of interested threads.
 */
package cache

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class KeyLock {
    val lock: Lock = ReentrantLock()
    var interestedThreads = 0
}
