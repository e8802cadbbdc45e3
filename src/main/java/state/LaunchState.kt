/*
 * A single mutable drama id that stays zero until something sets it.
 */
package state

/**
 * A drama id queued before the launch screen routes on.
 */
object LaunchState {
    var pendingId: Long = 0L
}
