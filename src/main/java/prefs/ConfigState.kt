/*
 * Holds ten mutable configuration fields with field-by-field equality. toString writes each field
 * in declaration order through the Strings and Appenders helpers and ends with the token and a
 * closing parenthesis. hashCode folds the same fields in the same order, and equals compares all
 * ten. The setters take non-null strings, although the fields accept null.
 */
package prefs


import common.Messages

import extras.Combiners

import format.Appenders

import util.Strings

class ConfigState {
    @JvmField
    var data: Any? = null

    @JvmField
    var host: String? = null

    @JvmField
    var name: String? = null

    @JvmField
    var retries: Int = 0

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var active: Boolean = false

    @JvmField
    var timestamp: Long = 0

    @JvmField
    var expiry: Long = 0

    @JvmField
    var label: String? = null

    @JvmField
    var token: String? = null

    fun setToken(token: String) {
        this.token = token
    }

    fun setName(name: String) {
        this.name = name
    }

    fun setLabel(label: String) {
        this.label = label
    }

    fun setHost(host: String) {
        this.host = host
    }

    /**
     * Field order here matches hashCode and equals, so a new field has to be added to all three.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        builder.append(data)
        builder.append(Strings.decode("", ""))
        Appenders.appendString(builder, host, "", "")
        Appenders.appendString(builder, name, "", "")
        Appenders.appendInt(builder, retries, "", "")
        builder.append(enabled)
        builder.append(Strings.decode("", ""))
        builder.append(active)
        builder.append(Strings.decode("", ""))
        builder.append(timestamp)
        builder.append(Strings.decode("", ""))
        builder.append(expiry)
        builder.append(Strings.decode("", ""))
        Appenders.appendString(builder, label, "", "")
        return builder.append(token).append(')').toString()
    }

    override fun hashCode(): Int {
        val data = this.data
        // The running value is scaled by 31 before each field is mixed in, either inline or by
        // passing 31 to the helpers, following declaration order. Null data and null token count
        // as 0, and token is added last without a further scaling.
        val named = Messages.hashWith(Messages.hashWith((data?.hashCode() ?: 0) * 31, 31, host), 31, name)
        val withRetries = (retries + named) * 31
        val withEnabled = (enabled.hashCode() + withRetries) * 31
        val combined = Messages.hashWith(
            Combiners.hashLong(Combiners.hashLong((active.hashCode() + withEnabled) * 31, 31, timestamp), 31, expiry),
            31,
            label
        )
        return (token?.hashCode() ?: 0) + combined
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigState) return false
        if (data != other.data) return false
        if (host != other.host) return false
        if (name != other.name) return false
        if (retries != other.retries) return false
        if (enabled != other.enabled) return false
        if (active != other.active) return false
        if (timestamp != other.timestamp) return false
        if (expiry != other.expiry) return false
        if (label != other.label) return false
        if (token != other.token) return false
        return true
    }
}
