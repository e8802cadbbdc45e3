// Stand-in for the BytePlus short-play SDK (PSSDK): serves dramas from the JSON catalogue file named by the system property "pssdk.catalog".
package com.bytedance.sdk.shortplay.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException

object PSSDK {
    const val CATALOG_PROPERTY = "pssdk.catalog"
    const val ERROR_CATALOG = 1
    const val ERROR_REQUEST = 2

    private var appContext: Context? = null
    private val main by lazy { Handler(Looper.getMainLooper()) }

    class ErrorInfo(val code: Int, val msg: String)

    class FeedListLoadResult(val dataList: MutableList<ShortPlay>?, val hasMore: Boolean)

    interface FeedListResultListener {
        fun onFail(errorInfo: ErrorInfo)
        fun onSuccess(result: FeedListLoadResult)
    }

    enum class ServiceAvailableResult { SUPPORT, NOT_SUPPORT, NETWORK_ERROR }

    fun interface ServiceCheckResultListener {
        fun onCheckResult(result: ServiceAvailableResult)
    }

    private class Entry(val play: ShortPlay, val views: Long, val published: String)

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun hasInitialized(): Boolean = appContext != null

    /**
     * Judges only the catalogue file, where the BytePlus SDK asks its service: NOT_SUPPORT when
     * pssdk.catalog is unset or empty, NETWORK_ERROR when the file cannot be read or parsed, else
     * SUPPORT.
     */
    fun checkPlayStatus(listener: ServiceCheckResultListener) {
        val result = when {
            System.getProperty(CATALOG_PROPERTY).isNullOrEmpty() -> ServiceAvailableResult.NOT_SUPPORT
            runCatching { catalog() }.isSuccess -> ServiceAvailableResult.SUPPORT
            else -> ServiceAvailableResult.NETWORK_ERROR
        }
        main.post { listener.onCheckResult(result) }
    }

    /** The catalogue in file order. */
    fun requestFeedList(page: Int, count: Int, listener: FeedListResultListener) =
        requestPage(page, count, listener) { it }

    /** Most viewed first ("views"). */
    fun requestPopularDrama(page: Int, count: Int, listener: FeedListResultListener) =
        requestPage(page, count, listener) { all -> all.sortedByDescending { it.views } }

    /** Latest first ("published", ISO date). */
    fun requestNewDrama(page: Int, count: Int, listener: FeedListResultListener) =
        requestPage(page, count, listener) { all -> all.sortedByDescending { it.published } }

    fun requestDramaByIds(ids: List<Long>, listener: FeedListResultListener) = answer(listener) { all ->
        val byId = all.associateBy { it.play.id }
        FeedListLoadResult(ids.mapNotNull { byId[it]?.play }.toMutableList(), false)
    }

    /** [page] counts from 1. */
    private fun requestPage(page: Int, count: Int, listener: FeedListResultListener, order: (List<Entry>) -> List<Entry>) =
        answer(listener) { all ->
            require(page >= 1 && count >= 1) { "page $page, count $count" }
            // Pages are cut from the whole file, reread on each call: page 2, count 10 skips 10
            // entries, and hasMore needs over 20.
            val from = (page - 1) * count
            val ordered = order(all)
            FeedListLoadResult(ordered.drop(from).take(count).map { it.play }.toMutableList(), from + count < ordered.size)
        }

    private fun answer(listener: FeedListResultListener, build: (List<Entry>) -> FeedListLoadResult) {
        val outcome = runCatching { build(catalog()) }
        main.post {
            outcome.fold(listener::onSuccess) {
                listener.onFail(ErrorInfo(if (it is IllegalArgumentException) ERROR_REQUEST else ERROR_CATALOG, it.toString()))
            }
        }
    }

    private fun catalog(): List<Entry> {
        val path = System.getProperty(CATALOG_PROPERTY)
        if (path.isNullOrEmpty()) throw FileNotFoundException("$CATALOG_PROPERTY is not set")
        val file = File(path).absoluteFile
        val dramas = JSONObject(file.readText()).getJSONArray("dramas")
        return (0 until dramas.length()).map { i ->
            val drama = dramas.getJSONObject(i)
            val cover = drama.optString("coverImage")
            val play = ShortPlay(
                drama.getLong("id"),
                drama.optString("title"),
                drama.optString("desc"),
                if (cover.isEmpty() || cover.contains("://")) cover else File(file.parentFile, cover).path,
                drama.optInt("total"),
                if (drama.has("language")) drama.getString("language") else null
            )
            Entry(play, drama.optLong("views"), drama.optString("published"))
        }
    }
}
