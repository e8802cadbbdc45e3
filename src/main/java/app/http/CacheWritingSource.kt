/*
 * Copies a response body into a cache while it is read. The committed flag makes the cache's
 * outcome happen once: a read error aborts it, end of stream closes the cache sink, and an early
 * close drains the rest within a timeout, aborting only if that fails.
 */
package app.http

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.discard
import okhttp3.internal.http.ExchangeCodec
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout

class CacheWritingSource(
    val source: BufferedSource,
    val cacheRequest: CacheRequest,
    val cacheSink: BufferedSink
) : Source {
    var committed: Boolean = false 
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!committed) {
                committed = true
                cacheRequest.abort()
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
        sink.copyTo(cacheSink.buffer, sink.size - bytesRead, bytesRead)
        cacheSink.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout = source.timeout()
    @Throws(IOException::class)
    override fun close() {
        // discard reads through read(), so a successful drain commits via the end-of-stream
        // branch.
        if (!committed && !discard(ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
            committed = true
            cacheRequest.abort()
        }
        source.close()
    }
}
