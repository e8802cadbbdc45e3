/*
 * Wraps one immutable string; equals and hashCode delegate to it, and toString appends it before a
 * closing parenthesis.
 */
package prefs

import util.Strings

class Label (
    @JvmField val value: String,
) {

    override fun toString(): String = StringBuilder().append(Strings.decode("", "")).append(value).append(')').toString()

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Label) return false
        if (value != other.value) return false
        return true
    }
}
