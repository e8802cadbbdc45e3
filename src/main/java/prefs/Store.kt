/*
 * A mutable pair of an int and a double, both starting at zero.
 */
package prefs

data class Store(var intValue: Int = 0, var doubleValue: Double = 0.0)
