/*
 * concat joins two decoded parts. hashWith adds a nullable string's hash, with null counting as 0,
 * and then multiplies.
 */
package common

import util.Strings

object Messages {
    /** The JSON key of a record's next field; the value read before it plays no part. */
    fun concat(enc: String, key: String, value: String, enc2: String, key2: String): String =
        Strings.decode(enc, key) + Strings.decode(enc2, key2)

    /**
     * For example, acc 1, mul 31 and a null value give 31.
     */
    fun hashWith(acc: Int, mul: Int, value: String?): Int = (acc + (value?.hashCode() ?: 0)) * mul
}
