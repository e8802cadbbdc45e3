// Stand-in for Okio's Source (obfuscated name).
package Q7

import java.io.Closeable

interface K_2 : Closeable {
    fun read(sink: h_2, byteCount: Long): Long

    fun timeout(): M_2
}
