// Stand-in for Okio's Buffer (obfuscated name), handing the work to okio.Buffer.
package Q7

import okio.Buffer

class h_2(@JvmField val buffer: Buffer = Buffer()) {
    val u: Long get() = buffer.size

    fun n(out: h_2, offset: Long, byteCount: Long): h_2 = apply { buffer.copyTo(out.buffer, offset, byteCount) }
}
