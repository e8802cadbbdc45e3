// Stand-in for OkHttp's RequestBody.Companion (obfuscated name), handing the work to okhttp3.
package C7

import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody

object U_2 {
    fun b(content: String, contentType: MediaType?): T_2 = content.toRequestBody(contentType)
}
