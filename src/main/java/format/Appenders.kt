/*
 * Both methods change the given builder in place; a null string value is appended as the text
 * null.
 */
package format

import util.Strings

/**
 * Appends a field's value, then the label of the field after it.
 */
object Appenders {
    fun appendString(builder: StringBuilder, value: String?, enc: String, key: String) {
        builder.append(value).append(Strings.decode(enc, key))
    }

    fun appendInt(builder: StringBuilder, value: Int, enc: String, key: String) {
        builder.append(value).append(Strings.decode(enc, key))
    }
}
