/*
 * A functional interface, so a lambda can supply each new OkHttpClient.
 */
package datasource

import okhttp3.OkHttpClient

fun interface DataSourceFactory {
    fun createDataSource(): OkHttpClient
}
