package app.http

import C7.g_2
import Q7.*
import java.io.IOException
import okio.*
import okio.Buffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheWritingSourceTest {
    private var aborts = 0
    private val request = object : g_2 {
        override fun a() { aborts++ }
    }
    private val cached = Buffer()
    private var cacheClosed = false
    private val cacheSink = D_2(object : ForwardingSink(cached) {
        override fun close() { cacheClosed = true }
    })

    @Test
    fun bytesReadAlsoLandInTheCacheWhichClosesAtTheEnd() {
        val source = CacheWritingSource(j(Buffer().writeUtf8("hello")), request, cacheSink)
        val read = h_2()
        while (source.read(read, 2) != -1L) Unit
        source.close()
        assertEquals("hello hello", read.buffer.readUtf8() + " " + cached.readUtf8())
        assertTrue(cacheClosed && aborts == 0)
    }

    @Test
    fun readErrorAbortsOnceAndClosingEarlyAbortsWhatCannotBeDiscarded() {
        val broken = object : Source by Buffer() {
            override fun read(sink: Buffer, byteCount: Long): Long = throw IOException("reset")
        }
        val failing = CacheWritingSource(j(broken.buffer()), request, cacheSink)
        repeat(2) { assertThrows(IOException::class.java) { failing.read(h_2(), 1) } }
        failing.close()
        assertEquals(1, aborts)

        CacheWritingSource(j(Pipe(16).source.buffer()), request, cacheSink).close()
        assertTrue(aborts > 1 && !cacheClosed)
    }
}
