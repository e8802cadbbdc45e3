/*
 * Wraps an OnItemTapped so it can be registered where the SDK expects a service-check listener;
 * the result object is not inspected.
 */
package api

import callbacks.OnItemTapped
import com.bytedance.sdk.shortplay.api.PSSDK

/**
 * Hands the SDK's play-status answer on to [callback].
 */
class PlayStatusCallback(private val callback: OnItemTapped) : PSSDK.ServiceCheckResultListener {
    override fun onCheckResult(result: PSSDK.ServiceAvailableResult) {
        callback(result)
    }
}
