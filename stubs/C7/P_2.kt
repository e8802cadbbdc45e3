// Stand-in for OkHttp's Request.Builder (obfuscated name), handing the work to okhttp3.
package C7

import okhttp3.Request

class P_2 {
    private val builder = Request.Builder()

    fun h(url: String) = builder.url(url)

    fun a(name: String, value: String) = builder.addHeader(name, value)

    fun f(body: T_2) = builder.post(body)

    fun b(): Q_2 = builder.build()
}
