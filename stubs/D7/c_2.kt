// Stand-in for OkHttp's internal Util (obfuscated name), handing discard to okhttp3.internal.
package D7

import Q7.K_2
import Q7.h_2
import java.util.concurrent.TimeUnit
import okhttp3.internal.discard
import okio.Buffer
import okio.Source
import okio.Timeout

object c_2 {
    @JvmStatic
    fun g(source: K_2, unit: TimeUnit): Boolean = object : Source {
        override fun read(sink: Buffer, byteCount: Long): Long = source.read(h_2(sink), byteCount)

        override fun timeout(): Timeout = source.timeout().timeout

        override fun close() = source.close()
    }.discard(100, unit)
}
