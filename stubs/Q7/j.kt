// Stand-in for Okio's BufferedSource (obfuscated name), handing the work to an okio.BufferedSource.
package Q7

import okio.BufferedSource

class j(private val source: BufferedSource) : K_2 {
    override fun read(sink: h_2, byteCount: Long): Long = source.read(sink.buffer, byteCount)

    override fun timeout(): M_2 = M_2(source.timeout())

    override fun close() = source.close()
}
