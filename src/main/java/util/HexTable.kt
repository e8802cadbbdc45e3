/*
 * Holds the lowercase hex digits and a shared 64-character buffer.
 */
package util

object HexTable {
    val buffer = CharArray(64)
    val digits = "0123456789abcdef".toCharArray()
}
