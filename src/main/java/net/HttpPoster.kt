/*
 * Posts bytes with the given headers through OkHttp and returns the response body. Every failure,
 * including a non-success status, is rethrown as a LicenseException.
 */
package net

import license.LicenseException
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

object HttpPoster {
    @Throws(LicenseException::class)
    fun executePost(client: OkHttpClient, url: String?, body: ByteArray?, headers: Map<String, String>): ByteArray {
        try {
            // A null url throws here and is caught as a LicenseException; a null body posts zero
            // bytes.
            val request = Request.Builder().url(url!!).headers(headers.toHeaders())
                .post((body ?: ByteArray(0)).toRequestBody()).build()
            // use closes the response both when the status check throws and when the body is read.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                return response.body!!.bytes()
            }
        } catch (e: Exception) {
            throw LicenseException(e)
        }
    }
}
