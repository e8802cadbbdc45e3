/*
 * Tests KeyedCache. Each test builds it with a different integer argument and uses a different
 * group of its methods: serializer lookups, key digests, DRM provisioning requests and lock
 * release. Callback counters and server request counts show how often the expensive work actually
 * ran, not just what it returned.
 */
package cache

import app.ui.touch.DefaultSourceFactory
import drm.*
import java.security.MessageDigest
import java.util.concurrent.*
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import license.ProvisioningRequest
import locks.LockPool
import okhttp3.mockwebserver.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyedCacheTest {
    @Test
    fun serializerLookupsAreCachedPerClassAndPerTypeArguments() {
        var calls = 0
        for (kind in listOf(7, 9)) {
            // Each cache runs its lookup once. The second resolveAdapter returns the same object,
            // so the two caches add 2 to calls.
            val cache = KeyedCache(kind) { calls++; String.serializer() }
            assertSame(cache.resolveAdapter(String::class), cache.resolveAdapter(String::class))
        }
        for (kind in listOf(8, 10)) {
            // Failures are cached as well: the same Result holding the SerializationException
            // comes back without a second lookup. The two caches add 2 more calls, for 4 in total.
            val cache = KeyedCache({ _, _ -> calls++; throw SerializationException() }, kind)
            val failure = cache.resolveSerializer(List::class, arrayListOf(Int::class))
            assertTrue((failure as Result<*>).exceptionOrNull() is SerializationException)
            assertSame(failure, cache.resolveSerializer(List::class, arrayListOf(Int::class)))
        }
        assertEquals(4, calls)
    }

    @Test
    fun keyDigestsAreSha256HexAndCached() {
        var updates = 0
        val key = keys.CacheKey { updates++; it.update(byteArrayOf(1)) }
        // The expected digest is computed independently, as lowercase two-digit hex of the SHA-256
        // of the single byte 1.
        val hex = MessageDigest.getInstance("SHA-256").digest(byteArrayOf(1)).joinToString("") { "%02x".format(it) }
        val cache = KeyedCache(2)
        // updates is still 1 after two digests, so the second call reused the stored string.
        assertEquals(listOf(hex, hex, "1"), listOf(cache.computeDigest(key), cache.computeDigest(key), "$updates"))
    }

    @Test
    fun provisioningSendsTheFirstRequestAndFailsAllTogether() {
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("cert")) }
        val answers = LinkedBlockingQueue<String>()
        val drm = object : ProvisionSource {
            override fun getProvisionRequest() = ProvisioningRequest(server.url("/p?k").toString(), byteArrayOf(65))
            override fun provideProvisionResponse(response: ByteArray) { answers.add(String(response)) }
        }
        val sessions = List(2) { DrmSession(null, false, DefaultSourceFactory(0, false)).apply { mediaDrm = drm } }
        // Both sessions are queued, but only one provisioning request must reach the server. The
        // response arrives on another thread, so the poll waits up to five seconds.
        val queue = KeyedCache(3).apply { sessions.forEach(::addRequest) }
        assertEquals("cert", answers.poll(5, TimeUnit.SECONDS))
        val cause = IllegalStateException()
        queue.notifyAllFailed(cause, false)
        // requestCount of 1 proves the second session did not send its own request.
        // notifyAllFailed then handed the same cause to every queued session.
        assertEquals(listOf(1, cause, cause), listOf(server.requestCount) + sessions.map { it.lastError })
        server.shutdown()
    }

    @Test
    fun releaseLockPoolsAtMostTenLocksAndRefusesOneNotHeld() {
        val cache = KeyedCache(0)
        // source is read as the key-to-KeyLock map, so the test can plant locks directly.
        val locks = cache.source as HashMap<Any?, Any?>
        // Each lock is held by this thread and counts one interested thread, the state releaseLock
        // is given here.
        repeat(11) { locks["k$it"] = KeyLock().apply { interestedThreads = 1; lock.lock() } }
        repeat(11) { cache.releaseLock("k$it") }
        // Eleven locks are released, but the pool keeps at most ten.
        assertEquals(10, (cache.store as LockPool).pool.size)
        // After its release k0 is gone from the map, so a second release throws
        // NullPointerException.
        assertThrows(NullPointerException::class.java) { cache.releaseLock("k0") }
        locks["idle"] = KeyLock()
        // A KeyLock that no thread holds is refused with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { cache.releaseLock("idle") }
    }
}
