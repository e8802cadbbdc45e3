/*
 * Tests Analytics under Robolectric with the DramaApp application. It covers posting device info
 * to a MockWebServer, repeated failure callbacks, event logging through FirebaseAnalytics, and an
 * inset callback that moves a view with the keyboard. The network tests point the
 * analytics.baseUrl property at the server before enqueuing. They wait on latches with timeouts,
 * so a broken call fails the test instead of hanging it.
 */
package analytics

import android.view.View
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import org.robolectric.RuntimeEnvironment
import app.config.ConfigLoader
import callbacks.Handler
import com.google.firebase.analytics.FirebaseAnalytics
import com.selderex.shorty.onions.app.DramaApp
import config.ApiConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app = RuntimeEnvironment.getApplication() as DramaApp

    /**
     * Builds a JSON POST to the event path with a maker header. The URL is composed from
     * ApiConfig.BASE_URL when the request is built.
     */
    private fun request(json: String) = Request.Builder().apply {
        url(ApiConfig.BASE_URL + "event")
        addHeader("maker", "test")
        post(json.toRequestBody("application/json".toMediaType()))
    }.build()

    @Test
    fun postsDeviceInfoAndClosesTheResponse() {
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("ok")); start() }
        System.setProperty("analytics.baseUrl", server.url("/").toString())
        val info = Analytics.collectDeviceInfo()
        val deviceId = app.getPreferences().getDeviceId()
        // The device id must be non-empty and appear among the collected values. A second
        // collection must keep the same id.
        assertTrue(deviceId.isNotEmpty() && deviceId in info.values)
        Analytics.collectDeviceInfo()
        assertEquals(deviceId, app.getPreferences().getDeviceId())
        var response: Response? = null
        val done = CountDownLatch(1)
        // Handler(7) fills the failure slot and the lambda fills the success slot. The lambda
        // keeps the response, forwards it to Handler(8) and then releases the latch.
        Analytics.enqueueDefault(request(JSONObject(info).toString()), Handler(7)) {
            response = it
            Handler(8)(it)
            done.countDown()
        }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertTrue(server.takeRequest().body.readUtf8().contains(deviceId))
        // By the time the latch opens, the response body's source is expected to be closed
        // already.
        assertFalse(response!!.body!!.source().isOpen)
        server.shutdown()
    }

    @Test
    fun failedCallRetriesUntilItsCountRunsOut() {
        val server = MockWebServer().apply { start() }
        System.setProperty("analytics.baseUrl", server.url("/").toString())
        // Shutting the server down right after starting it leaves a URL with nothing listening, so
        // every attempt fails.
        server.shutdown()
        val failures = AtomicInteger()
        val fourth = CountDownLatch(4)
        Analytics.enqueueDefault(request("{}"), { failures.incrementAndGet(); fourth.countDown() }, Handler(8))
        assertTrue(fourth.await(15, TimeUnit.SECONDS))
        // The extra 2.5 seconds give any fifth failure time to appear; exactly four callbacks are
        // expected.
        Thread.sleep(2500)
        assertEquals(4, failures.get())
    }

    @Test
    fun logEventHandsParamsToTheEventLogger() {
        val logger = FirebaseAnalytics.getInstance(app)
        Analytics.logEvent("open", mapOf("n" to 3))
        assertEquals("open", logger.events.last().first)
        // A numeric parameter is expected as the string "3" in the bundle. logEvent without
        // parameters logs an empty bundle.
        assertEquals("3", logger.events.last().second.getString("n"))
        Analytics.logEvent("plain")
        assertTrue(logger.events.last().second.isEmpty)
        Analytics.logEventWithParams("pick", mapOf("lang" to "en"))
        assertEquals("en", logger.events.last().second.getString("lang"))
        ConfigLoader().logEvent("config", android.os.Bundle())
        assertEquals("config", logger.events.last().first)
    }

    @Test
    fun viewFollowsTheKeyboardInsetAnimation() {
        val view = View(app)
        val callback = ResponseCallback(view).apply { offset = 200 }
        val bars = WindowInsetsAnimationCompat(WindowInsetsCompat.Type.statusBars(), null, 100).apply { fraction = 0.9f }
        val ime = WindowInsetsAnimationCompat(WindowInsetsCompat.Type.ime(), null, 100).apply { fraction = 0.25f }
        callback.onProgress(WindowInsetsCompat.CONSUMED, listOf(bars, ime))
        // Only the ime animation moves the view: 200 × (1 − 0.25) = 150. The status-bar animation
        // at 0.9 would have given 20.
        assertEquals(150f, view.translationY, 0.01f)
    }
}
