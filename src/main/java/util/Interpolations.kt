/*
 * Linear interpolation: a fraction of 0.25 between 0 and 100 gives 25.
 */
package util

object Interpolations {
    fun interpolate(fraction: Float, from: Int, to: Int): Float = from + (to - from) * fraction
}
