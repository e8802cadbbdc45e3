/*
 * Holds an immutable name, tag, path, size and flags, with value equality over all five. toString
 * lists them in order, and Combiners.closeWithInt appends flags and the closing parenthesis.
 * hashCode starts from the name's hash times 31, with null counting as 0, folds tag, path and size
 * with multiplier 31, and adds flags last.
 */
package prefs

import common.Messages

import extras.Combiners

import format.Appenders

import util.Strings

class Record (
    @JvmField val name: String?,
    @JvmField val tag: String,
    @JvmField val path: String,
    @JvmField val size: Long,
    @JvmField val flags: Int,
) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        Appenders.appendString(builder, name, "", "")
        Appenders.appendString(builder, tag, "", "")
        Appenders.appendString(builder, path, "", "")
        return Combiners.closeWithInt(builder.append(size).append(Strings.decode("", "")), flags, ')')
    }

    override fun hashCode(): Int {
        val combined = Combiners.hashLong(
            Messages.hashWith(Messages.hashWith((name?.hashCode() ?: 0) * 31, 31, tag), 31, path),
            31,
            size
        )
        return flags.hashCode() + combined
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Record) return false
        if (name != other.name) return false
        if (tag != other.tag) return false
        if (path != other.path) return false
        if (size != other.size) return false
        if (flags != other.flags) return false
        return true
    }
}
