/*
 * Holds one process-wide AtomicLong, starting at zero, for load event ids.
 */
package loading

import java.util.concurrent.atomic.AtomicLong

object LoadEventIds {
    val nextId = AtomicLong()
}
