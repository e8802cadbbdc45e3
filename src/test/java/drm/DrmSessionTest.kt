/*
 * Tests DrmSession in each of the roles its constructors give it: an editor that commits or drops
 * cache files, a client that posts license and provisioning requests, and a check of whether audio
 * can be spatialized. It is also tested as a static helper that pulls the yaw out of a rotation
 * matrix. The Device shadow replaces the platform Spatializer, so the spatializer answers come
 * from the test and not from the host. A MockWebServer stands in for the license server, with one
 * queued reply per request.
 */
package drm

import android.media.*
import android.opengl.Matrix
import androidx.media3.common.Format
import app.http.*
import app.ui.touch.DefaultSourceFactory
import cache.*
import java.util.UUID
import license.*
import media.*
import okhttp3.mockwebserver.*
import okio.buffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.*

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DrmSessionTest.Device::class])
class DrmSessionTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun format(mimeType: String?, channels: Int, sampleRate: Int) =
        Format.Builder().setSampleMimeType(mimeType).setChannelCount(channels).setSampleRate(sampleRate).build()

    @Test
    fun committedEditsBecomeReadableAndAbortedOnesDoNot() {
        val http = HttpDiskCache()
        // Entries "a" and "b" in the cache directory each get a DrmSession as editor. A commit
        // turns file 1 into a readable clean file, and a release leaves the entry unreadable with
        // neither its dirty nor its clean file on disk.
        val (kept, lost) = listOf("a", "b").map { CacheEntry(it, context.cacheDir).apply { currentEditor = DrmSession(http, this) } }
        kept.currentEditor!!.apply { openSource(1).buffer().use { it.writeUtf8("body") } }.commit()
        lost.currentEditor!!.apply { openSource(1).buffer().use { it.writeUtf8("body") } }.release()
        assertEquals("body", kept.cleanFiles[1].readText())
        assertFalse(lost.readable || lost.dirtyFiles[1].exists() || lost.cleanFiles[1].exists())

        val images = KeyedCache(context)
        // KeyedCache records behave the same way through the editor's getCacheFile(), but the file
        // at index 0 is used.
        val (saved, dropped) = listOf("c", "d").map { CacheRecord(images, it).apply { currentEditor = DrmSession(images, this) } }
        saved.currentEditor!!.apply { getCacheFile().writeText("png") }.commit()
        dropped.currentEditor!!.apply { getCacheFile().writeText("png") }.release()
        assertEquals("png", saved.cleanFiles[0].readText())
        assertFalse(dropped.readable || dropped.dirtyFiles[0].exists() || dropped.cleanFiles[0].exists())
        assertTrue(kept.readable && saved.readable)
    }

    @Test
    fun licenseAndProvisioningRequestsArePosted() {
        val server = MockWebServer().apply { repeat(3) { enqueue(MockResponse().setBody("key")) } }
        val session = DrmSession(server.url("/license").toString(), false, DefaultSourceFactory(0, false))
        // A null license URL falls back to the session's own URL; a PlayReady request is posted as
        // text/xml with its data unchanged as the body.
        assertEquals("key", String(session.getKeyRequest(DrmSchemes.PLAYREADY_UUID, LicenseRequest(null, "ask".toByteArray()))))
        assertEquals("/license text/xml ask", server.takeRequest().run { "$path ${getHeader("Content-Type")} ${body.readUtf8()}" })
        // A request carrying its own URL is sent there, and ClearKey goes as application/json.
        session.getKeyRequest(DrmSchemes.CLEARKEY_UUID, LicenseRequest(server.url("/own").toString(), ByteArray(1)))
        assertEquals("/own application/json", server.takeRequest().run { "$path ${getHeader("Content-Type")}" })
        // The signedRequest parameter is appended after the existing query with "&".
        session.getProvisionRequest(ProvisioningRequest(server.url("/p?k=1").toString(), "signed".toByteArray()))
        assertEquals("/p?k=1&signedRequest=signed", server.takeRequest().path)
        val noUrl = DrmSession(null, false, DefaultSourceFactory(0, false))
        // A session built with a null URL throws LicenseException for this request.
        assertThrows(LicenseException::class.java) { noUrl.getKeyRequest(UUID.randomUUID(), LicenseRequest("", ByteArray(1))) }
        server.shutdown()
    }

    @Test
    fun spatializerAndYaw() {
        val session = DrmSession(context.getSystemService(AudioManager::class.java).spatializer)
        val media = PlaybackAttributes(AudioAttributes.Builder().build())
        // An AC-4 format with 18 channels at 48000 Hz is accepted. A sample rate of -1 or a
        // missing MIME type is refused.
        assertTrue(session.closed && session.canSpatialize(format("audio/ac4", 18, 48000), media))
        assertFalse(session.canSpatialize(format("audio/ac4", 18, -1), media) || session.canSpatialize(format(null, 9, 48000), media))

        val yaw = FloatArray(16).also { Matrix.setRotateM(it, 0, 30f, 0f, 1f, 0f) }
        val pitch = FloatArray(16).also { Matrix.setRotateM(it, 0, 20f, 1f, 0f, 0f) }
        // The rotation is yaw 30° about Y times pitch 20° about X. computeYawMatrix keeps only the
        // yaw and inverts it, giving -30° about Y to within 1e-5.
        val rotation = FloatArray(16).also { Matrix.multiplyMM(it, 0, yaw, 0, pitch, 0) }
        val result = FloatArray(16).also { DrmSession.computeYawMatrix(it, rotation) }
        assertArrayEquals(FloatArray(16).also { Matrix.setRotateM(it, 0, -30f, 0f, 1f, 0f) }, result, 1e-5f)
    }

    // A device that spatializes 48 kHz 22.2 audio.
    @Implements(Spatializer::class)
    class Device {
        @Implementation fun getImmersiveAudioLevel() = Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_MULTICHANNEL

        /**
         * Only 24-channel, 48000 Hz formats pass; the attributes are ignored.
         */
        @Implementation fun canBeSpatialized(a: AudioAttributes, f: AudioFormat) = f.channelCount == 24 && f.sampleRate == 48000
    }
}
