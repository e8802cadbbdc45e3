/*
 * Appends labelled parts to a StringBuilder; the int and text forms go to Appenders, and the third
 * appends a decoded label itself.
 */
package app.util

import format.Appenders
import util.Strings

object TextBuilders {
    fun appendIntPart(builder: StringBuilder, value: Int, enc: String, key: String) = Appenders.appendInt(builder, value, enc, key)

    fun appendTextPart(builder: StringBuilder, value: String?, enc: String, key: String) = Appenders.appendString(builder, value, enc, key)

    /** Appends a label, then its value. */
    fun appendPart(enc: String, key: String, builder: StringBuilder, value: String?) {
        // A null value appends the text null.
        builder.append(Strings.decode(enc, key)).append(value)
    }
}
