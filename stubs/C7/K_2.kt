// Stand-in for OkHttp's MediaType.Companion (obfuscated name), handing the work to okhttp3.
package C7

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object K_2 {
    fun a(value: String): MediaType = value.toMediaType()
}
