package prefs

import androidx.datastore.preferences.protobuf.b0_2

import util.Strings

class Label (
    @JvmField val value: String,
) {

    override fun toString(): String = b0_2.q(StringBuilder().append(Strings.decode("", "")), value, ')')

    override fun hashCode(): Int {
        var result = value.hashCode()
        return result
    }

    override fun equals(thing: Any?): Boolean {
        if (this === thing) return true
        if (thing !is Label) return false
        val other = thing
        if (value != other.value) return false
        return true
    }
}
