// Stand-in for OkHttp's OkHttpClient and its Builder and Call (obfuscated names), handing the work to okhttp3.
package C7

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class N_2(builder: Builder) {
    private val client: OkHttpClient = builder.builder.build()

    constructor() : this(Builder(OkHttpClient.Builder()))

    fun a(): Builder = Builder(client.newBuilder())

    fun b(request: Q_2): PendingCall = PendingCall(client.newCall(request))

    class Builder(val builder: OkHttpClient.Builder) {
        fun a(timeout: Long, unit: TimeUnit) = builder.connectTimeout(timeout, unit)
        fun c(timeout: Long, unit: TimeUnit) = builder.readTimeout(timeout, unit)
        fun e(timeout: Long, unit: TimeUnit) = builder.writeTimeout(timeout, unit)
        var f: Boolean = true
            set(value) {
                field = value
                builder.retryOnConnectionFailure(value)
            }
    }

    class PendingCall(private val call: k_2) {
        fun d(callback: l_2) = call.enqueue(callback)
    }
}
