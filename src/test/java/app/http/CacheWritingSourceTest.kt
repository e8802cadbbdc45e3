/*
 * Tests CacheWritingSource, which passes bytes read from a buffered upstream on to the caller and
 * also copies them into a cache sink. The fixture's CacheRequest counts abort calls. Its sink
 * copies into the cached buffer and records close without forwarding it. Each test checks the
 * bytes the reader got and how the cache was ended: closed once the upstream is exhausted, aborted
 * once on a read error, or aborted when the source is closed before its end.
 */
package app.http

import java.io.IOException
import okhttp3.internal.cache.CacheRequest
import okio.*
import okio.Buffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheWritingSourceTest {
    private var aborts = 0
    private val request = object : CacheRequest {
        override fun body(): Sink = blackholeSink()
        override fun abort() { aborts++ }
    }
    private val cached = Buffer()
    private var cacheClosed = false
    private val cacheSink = object : ForwardingSink(cached) {
        override fun close() { cacheClosed = true }
    }.buffer()

    @Test
    fun bytesReadAlsoLandInTheCacheWhichClosesAtTheEnd() {
        val source = CacheWritingSource(Buffer().writeUtf8("hello"), request, cacheSink)
        val read = Buffer()
        // Reading two bytes at a time delivers the five-byte body in three pieces (2, 2, 1) before
        // -1 marks the end.
        while (source.read(read, 2) != -1L) Unit
        source.close()
        assertEquals("hello hello", read.readUtf8() + " " + cached.readUtf8())
        assertTrue(cacheClosed && aborts == 0)
    }

    @Test
    fun readErrorAbortsOnceAndClosingEarlyAbortsWhatCannotBeDiscarded() {
        val broken = object : Source by Buffer() {
            override fun read(sink: Buffer, byteCount: Long): Long = throw IOException("reset")
        }
        val failing = CacheWritingSource(broken.buffer(), request, cacheSink)
        repeat(2) { assertThrows(IOException::class.java) { failing.read(Buffer(), 1) } }
        failing.close()
        assertEquals(1, aborts)

        // The pipe's sink stays open, so its source never ends. Closing this source early
        // therefore aborts the request again, and the cache sink is never closed.
        CacheWritingSource(Pipe(16).source.buffer(), request, cacheSink).close()
        assertTrue(aborts > 1 && !cacheClosed)
    }
}
