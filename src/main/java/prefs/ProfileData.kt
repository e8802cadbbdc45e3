/*
 * Holds a mutable version number and four nullable strings, compared field by field. toString
 * writes the fields in declaration order and closes with a parenthesis.
 */
package prefs


import common.Messages

import format.Appenders

import util.Strings

class ProfileData {
    @JvmField
    var version: Int = 0

    @JvmField
    var key: String? = null

    @JvmField
    var value: String? = null

    @JvmField
    var scope: String? = null

    @JvmField
    var label: String? = null

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        Appenders.appendInt(builder, version, "", "")
        Appenders.appendString(builder, key, "", "")
        Appenders.appendString(builder, value, "", "")
        Appenders.appendString(builder, scope, "", "")
        return builder.append(label).append(')').toString()
    }

    /**
     * Starts from the version's hash times 31, then feeds key, value and scope in turn to
     * Messages.hashWith with multiplier 31. The label's hash is added last without scaling, and a
     * null label counts as 0.
     */
    override fun hashCode(): Int {
        val combined = Messages.hashWith(
            Messages.hashWith(Messages.hashWith(version.hashCode() * 31, 31, key), 31, value),
            31,
            scope
        )
        return (label?.hashCode() ?: 0) + combined
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileData) return false
        if (version != other.version) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (scope != other.scope) return false
        if (label != other.label) return false
        return true
    }
}
