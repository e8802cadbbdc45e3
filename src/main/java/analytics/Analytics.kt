/*
 * Builds analytics payloads from a per-install device profile plus caller-supplied event fields,
 * posts them as JSON through one shared OkHttp client, and mirrors named events to the app's event
 * logger as a Bundle. Each track method follows the same path: it calls collectDeviceInfo, copies
 * those entries into a JSONObject through JsonPutter, adds the event data, wraps the text with
 * buildRequest, and passes a POST whose URL embeds three device-info values to enqueueDefault.
 * Responses and failures go to ResponseCallback, which starts RetryTask after a failure. Every
 * track and log method runs inside runCatching and drops its result, so exceptions never reach the
 * caller.
 */
package analytics

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import core.AppComponents
import callbacks.Handler
import config.ApiConfig
import util.Strings
import java.io.IOException
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

object Analytics {
    /**
     * Shared by every request; OkHttp's own retry on connection failure is separate from the retry
     * counts that ResponseCallback carries.
     */
    val client: OkHttpClient = OkHttpClient().newBuilder().apply {
        connectTimeout(10L, TimeUnit.SECONDS)
        readTimeout(20L, TimeUnit.SECONDS)
        writeTimeout(20L, TimeUnit.SECONDS)
        retryOnConnectionFailure(true)
    }.build()

    /**
     * Entries keep insertion order because LinkedHashMap preserves it; if two decoded keys were
     * equal, the later value would replace the earlier one in its original position.
     */
    fun collectDeviceInfo(): LinkedHashMap<String, String> {
        // Creates and stores a random UUID the first time, so later calls reuse the same ID.
        if (TextUtils.isEmpty(AppComponents.getInstance().getPreferences().getDeviceId())) {
            AppComponents.getInstance().getPreferences().setDeviceId(UUID.randomUUID().toString())
        }

        var androidFID = AppComponents.getInstance().getPreferences().getDeviceId()
        // Checks again after the read so androidFID is never empty; if the stored value did not
        // persist, a new UUID is stored and used instead.
        if (TextUtils.isEmpty(androidFID)) {
            androidFID = UUID.randomUUID().toString()
            AppComponents.getInstance().getPreferences().setDeviceId(androidFID)
        }

        val currentTimeMillis = System.currentTimeMillis()
        // A new UUID on every call, unlike androidFID, so each payload carries a distinct value
        // here.
        val aitUUID = UUID.randomUUID().toString()
        // Joins app name and version with an underscore, e.g. name demo and version 1.2 give
        // demo_1.2.
        val idfv = AppComponents.getInstance().getAppInfo().getName() + "_" + AppComponents.getInstance().getAppInfo().getVersion()
        val maker = Build.MANUFACTURER
        val ts = currentTimeMillis.toString()
        val packageName = AppComponents.getInstance().packageName
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE

        return linkedMapOf(
            Strings.decode("", "") to Strings.decode("", ""),
            Strings.decode("", "") to idfv,
            Strings.decode("", "") to maker,
            Strings.decode("", "") to androidFID,
            Strings.decode("", "") to Strings.decode("", ""),
            Strings.decode("", "") to ts,
            Strings.decode("", "") to packageName,
            Strings.decode("", "") to aitUUID,
            Strings.decode("", "") to Strings.decode("", ""),
            Strings.decode("", "") to model,
            Strings.decode("", "") to version,
            Strings.decode("", "") to androidFID
        )
    }

    /**
     * Returns null for an empty string so callers skip sending; otherwise the text is wrapped with
     * a media type parsed from Strings.decode.
     */
    fun buildRequest(json: String): RequestBody? {
        return when {
            TextUtils.isEmpty(json) -> null
            else -> json.toRequestBody(Strings.decode("", "").toMediaType())
        }

    }

    /**
     * Starts an asynchronous OkHttp call; the outcome arrives on an OkHttp worker thread through
     * ResponseCallback, which also keeps the retry counters and the request for reuse.
     */
    fun enqueue(
        retriesLeft: Int,
        retriesMade: Int,
        request: Request,
        failureCallback: (IOException) -> Unit,
        target: (Response) -> Unit
    ) {
        client.newCall(request).enqueue(
            ResponseCallback(
                retriesLeft,
                retriesMade,
                request,
                failureCallback,
                target
            )
        )
    }

    /**
     * Entry point for every track method, starting with 3 retries left and 0 made.
     */
    fun enqueueDefault(request: Request, failureCallback: (IOException) -> Unit, target: (Response) -> Unit) {
        enqueue(
            3,
            0,
            request,
            failureCallback,
            target
        )
    }

    /**
     * Flattens device info and the event's string entries into one top-level JSON object before
     * sending.
     */
    fun trackEvent(event: LinkedHashMap<String, String>){
        runCatching {
            val config = JSONObject()

            val deviceInfo = collectDeviceInfo()

            if (deviceInfo.isNotEmpty()) {
                JsonPutter(config, 2)
                    .let { putter ->
                        deviceInfo.forEach(putter)
                    }
            }

            config.putOpt(Strings.decode("", ""), Strings.decode("", ""))
            // Event entries are written after device info, and JSONObject replaces existing keys,
            // so a key present in both ends up with the event's value.
            if (event.isNotEmpty()) {
                event.let { events ->
                        JsonPutter(config, 3)
                        .let { putter ->
                            events.forEach(putter)
                        }
                }
            }

            val requestBody = buildRequest(config.toString())
            if (requestBody != null) {
                val request = Request.Builder().apply {
                    // A key missing from deviceInfo makes the lookup null, which string
                    // concatenation renders as the text null in the URL.
                    url(ApiConfig.BASE_URL + Strings.decode("", "") + deviceInfo[Strings.decode("", "")] + Strings.decode("", "") + deviceInfo[Strings.decode("", "")] + Strings.decode("", "") + deviceInfo[Strings.decode("", "")])
                    addHeader(Strings.decode("", ""), Build.MANUFACTURER)
                    post(requestBody)
                }.build()

                // Handler(7) receives failures and Handler(8) receives responses.
                enqueueDefault(request,
                    Handler(7),
                    Handler(8)
                )
            }
        }
    }

    /**
     * Same flow as trackEvent, differing only in the JsonPutter kinds and the Handler instances
     * passed on.
     */
    fun trackUserAction(eventsAction: LinkedHashMap<String, String>){
        runCatching {
            val config = JSONObject()

            val deviceInfo = collectDeviceInfo()

            if (deviceInfo.isNotEmpty()) {
                JsonPutter(config, 6)
                    .let { putter ->
                        deviceInfo.forEach(putter)
                    }
            }

            config.putOpt(Strings.decode("", ""), Strings.decode("", ""))
            if (eventsAction.isNotEmpty()) {
                eventsAction.let { events ->
                        JsonPutter(config, 1)
                        .let { putter ->
                            events.forEach(putter)
                        }
                }
            }

            val requestBody = buildRequest(config.toString())
            if (requestBody != null) {
                val request = Request.Builder().apply {
                    url(ApiConfig.BASE_URL + Strings.decode("", "") + deviceInfo[Strings.decode("", "")] + Strings.decode("", "") + deviceInfo[Strings.decode("", "")] + Strings.decode("", "") + deviceInfo[Strings.decode("", "")])
                    addHeader(Strings.decode("", ""), Build.MANUFACTURER)
                    post(requestBody)
                }.build()

                enqueueDefault(request,
                    Handler(5),
                    Handler(6)
                )
            }
        }
    }

    /**
     * Unlike the other track methods, params are nested in a child JSONObject instead of being
     * flattened, and JsonPutter kind 5 keeps their non-String values; the event is also logged
     * locally first.
     */
    fun trackEventWithParams(eventName: String, data: Map<String, Any>)  {
        runCatching {
            logEvent(eventName, data)
            val config = JSONObject()

            val deviceInfo = collectDeviceInfo()

            if (deviceInfo.isNotEmpty()) {
                JsonPutter(config, 0)
                    .let { putter ->
                        deviceInfo.forEach(putter)
                    }
            }

            config.putOpt(Strings.decode("", ""), eventName)
            // With empty data no child object is added at all.
            if (data.isNotEmpty()) {
                data.let { events ->
                        JSONObject()
                        .apply {
                            JsonPutter(this, 5)
                                .let { putter ->
                                    events.forEach(putter)
                                }
                        }
                        .let { params -> config.putOpt(Strings.decode("", ""), params) }
                }
            }

            val requestBody = buildRequest(config.toString())
            if (requestBody != null) {
                val request = Request.Builder().apply {
                    url(ApiConfig.BASE_URL + Strings.decode("", "") + deviceInfo[Strings.decode("", "")] + Strings.decode("", "") + deviceInfo[Strings.decode("", "")] + Strings.decode("", "") + deviceInfo[Strings.decode("", "")])
                    addHeader(Strings.decode("", ""), Build.MANUFACTURER)
                    post(requestBody)
                }.build()

                enqueueDefault(request,
                    Handler(11),
                    Handler(12)
                )
            }
        }
    }

    /**
     * Passes an empty map, so the payload has the event name but no params object.
     */
    fun trackEventName(eventName: String) {
        trackEventWithParams(eventName, LinkedHashMap())
    }

    fun logEventWithParams(event: String, params: Map<String, Any>) = logEvent(event, params)

    /**
     * BundlePutter kind 0 converts every parameter with toString, e.g. Int 5 becomes the string 5;
     * empty params still log an empty Bundle.
     */
    fun logEvent(event: String, params: Map<String, Any> = emptyMap()) {
        runCatching {
            val bundle = Bundle()
            if (params.isNotEmpty()) {
                params.let { putters ->
                    BundlePutter(0, bundle)
                        .let { putter ->
                            putters.forEach(putter)
                        }
                }
            }

            AppComponents.getInstance().getEventLogger().logEvent(event, bundle)
        }
    }
}
