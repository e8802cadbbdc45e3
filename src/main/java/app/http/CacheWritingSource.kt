package app.http

import C7.g_2
import D7.c_2
import Q7.D_2
import Q7.K_2
import Q7.M_2
import Q7.h_2
import Q7.i
import Q7.j
import java.io.IOException
import java.util.concurrent.TimeUnit

class CacheWritingSource(
    val source: j,
    val cacheRequest: g_2,
    cacheSink: D_2
) : K_2 {
    val cacheSink: i = cacheSink
    var committed: Boolean = false 
    @Throws(IOException::class)
    override fun read(sink: h_2, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!committed) {
                committed = true
                cacheRequest.a()
            }
            throw e
        }

        if (bytesRead == (-1L)) {
            if (!committed) {
                committed = true
                cacheSink.close()
            }
            return -1
        }

        // Copy the bytes just read into the cache sink
        sink.n(cacheSink.z(), sink.u - bytesRead, bytesRead)
        cacheSink.A()
        return bytesRead
    }

    override fun timeout(): M_2 = source.timeout()
    @Throws(IOException::class)
    override fun close() {
        if (!committed && !c_2.g(this, TimeUnit.MILLISECONDS)) {
            committed = true
            cacheRequest.a()
        }
        source.close()
    }
}
