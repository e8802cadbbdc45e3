/*
 * Creates one OkHttpClient on first use and returns that same client on every call.
 */
package app.ui.touch

import datasource.DataSourceFactory
import okhttp3.OkHttpClient

class DefaultSourceFactory(val kind: Int, val flag: Boolean) : DataSourceFactory {
    private val client by lazy { OkHttpClient() }

    override fun createDataSource(): OkHttpClient = client
}
