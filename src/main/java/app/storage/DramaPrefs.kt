/*
 * Keeps app data in one SharedPreferences instance. Lists and objects become JSON strings through
 * a new Gson on each call, while plain strings and a boolean flag are written directly. Each key
 * comes from Strings.decode, except saveRecentList, which uses the recentListKey field computed at
 * construction. Writes go through edit().apply(). JSON reads parse the stored string back through
 * a TypeToken and turn a missing key or bad JSON into an empty list or null instead of an
 * exception. Every method reaches storage through getPrefs.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.guide.analytics.PrefsProviderLambda
import comparators.ItemComparator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selderex.shorty.onions.app.DramaApp
import com.selderex.shorty.onions.data.DramaAdRevenue
import com.selderex.shorty.onions.data.DramaNotificationSendInfo
import com.selderex.shorty.onions.data.DramaUnlockOnlyTodayInfo
import com.selderex.shorty.onions.data.RatingStarInfo
import util.Strings
import runtime.LazyFactory

/**
 * 简单的 Prefs 封装，用于短小 JSON 数据
 * 所有复杂对象都使用 Gson 序列化为 String 保存到 Prefs
 */
class DramaPrefs(context: DramaApp) {

    /**
     * Holds the DramaApp passed to the constructor, typed as a plain Context.
     */
    val context: Context = context

    /** 懒加载 SharedPreferences */
    private val preferences = LazyFactory.create(PrefsProviderLambda(this, 3))

    /**
     * Decoded once per instance and reused by saveRecentList, whereas every other key is decoded
     * again on each call.
     */
    val recentListKey = Strings.decode("", "")

    fun getPrefs(): SharedPreferences {
        // Unwraps the value held by the LazyFactory wrapper built from PrefsProviderLambda; the
        // cast throws ClassCastException if that value is not a SharedPreferences.
        val value: Any = preferences.value
        return value as SharedPreferences
    }

    // ---------------- 保存方法 ----------------

    /** 保存历史记录 */
    fun saveHistoryVideoList(list: List<DramaHistoryBean>) {
        // runCatching swallows serialization and editing errors, so a failed save leaves the
        // previous value in place and gives the caller no signal.
        runCatching {
            val jsonString = Gson().toJson(list)
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // read made straight afterwards already sees the new JSON.
            getPrefs().edit()
                .putString(Strings.decode("", ""), jsonString)
                .apply()
        }
    }

    /** 保存收藏列表 */
    fun saveCollectVideoList(list: List<DramaBean>) {
        runCatching {
            val jsonString = Gson().toJson(list)
            getPrefs().edit()
                .putString(Strings.decode("", ""), jsonString)
                .apply()
        }
    }

    /** 保存广告收益对象 */
    fun saveAdRevenue(revenue: DramaAdRevenue) {
        // Stored as one JSON object rather than a list; getAdRevenue parses a single
        // DramaAdRevenue back.
        runCatching {
            val jsonString = Gson().toJson(revenue)
            getPrefs().edit()
                .putString(Strings.decode("", ""), jsonString)
                .apply()
        }
    }

    /** 保存观看过的最大集数列表 */
    fun savePlayedMaxEpisodes(list: List<PlayedModelEnum>) {
        runCatching {
            val jsonString = Gson().toJson(list)
            getPrefs().edit()
                .putString(Strings.decode("", ""), jsonString)
                .apply()
        }
    }

    /** 保存通知信息 */
    fun saveNotificationInfo(info: DramaNotificationSendInfo) {
        runCatching {
            val jsonString = Gson().toJson(info)
            getPrefs().edit()
                .putString(Strings.decode("", ""), jsonString)
                .apply()
        }
    }

    /** 保存解锁列表 */
    fun saveUnlockList(newData: ArrayList<GroupEnum>) {
        runCatching {
            val jsonString = Gson().toJson(newData)
            getPrefs().edit()
                .putString(Strings.decode("", ""), jsonString)
                .apply()
        }
    }

    /** 保存最近解锁集数 */
    fun saveUnlockedEpisodes(newData: ArrayList<PlayModel>) {
        runCatching {
            val jsonString = Gson().toJson(newData)
            getPrefs().edit()
                .putString(Strings.decode("", ""), jsonString)
                .apply()
        }
    }

    /** 保存今日解锁记录 */
    fun saveRecentList(records: List<DramaUnlockOnlyTodayInfo>) {
        // Unlike the other savers, the key here is the cached recentListKey field.
        runCatching {
            val jsonString = Gson().toJson(records)
            getPrefs().edit()
                .putString(recentListKey, jsonString)
                .apply()
        }
    }

    /** 保存通用字符串值 */
    fun saveStringValue(value: String) {
        // Not wrapped in runCatching, unlike the JSON savers, so any exception from getPrefs or
        // edit reaches the caller; saveDramaId and saveDramaTitle behave the same.
        getPrefs().edit()
            .putString(Strings.decode("", ""), value)
            .apply()
    }

    /** 保存 dramaId */
    fun saveDramaId(id: String) {
        getPrefs().edit()
            .putString(Strings.decode("", ""), id)
            .apply()
    }

    fun saveDramaTitle(name: String) {
        getPrefs().edit()
            .putString(Strings.decode("", ""), name)
            .apply()
    }

    /** 保存收藏列表 */
    fun saveFavoriteList(favoriteList: List<DramaBean>) {
        runCatching {
            // Serializes the same element type as saveCollectVideoList, under a key from its own
            // Strings.decode call.
            val jsonString = Gson().toJson(favoriteList)
            getPrefs().edit()
                .putString(Strings.decode("", ""), jsonString)
                .apply()
        }
    }

    /** 保存评分信息 */
    fun saveRatingStarInfo(info: RatingStarInfo) {
        runCatching {
            // getRatingStarInfo parses a single object of this type back.
            val jsonString = Gson().toJson(info)
            getPrefs().edit()
                .putString(Strings.decode("", ""), jsonString)
                .apply()
        }
    }

    /** 启用标志 */
    fun enableFlag() {
        // Writes true under a decoded key; disableFlag writes false under a key decoded by the
        // same call.
        getPrefs().edit()
            .putBoolean(Strings.decode("", ""), true)
            .apply()
    }

    /** 禁用标志 */
    fun disableFlag() {
        getPrefs().edit()
            .putBoolean(Strings.decode("", ""), false)
            .apply()
    }

    // ---------------- 读取方法 ----------------

    /** 获取收藏列表 */
    fun getCollectVideoList(): List<DramaBean> {
        val gson = Gson()
        // When the key is missing this is null, Gson's fromJson returns null for it,
        // list.addAll(null) then throws inside runCatching, and the empty list is returned.
        val jsonString = getPrefs().getString(Strings.decode("", ""), null)
        var list = mutableListOf<DramaBean>()
        runCatching {
            val listType = object : TypeToken<MutableList<DramaBean>>() {}.type
            val data = gson.fromJson<MutableList<DramaBean>>(jsonString, listType)
            list.addAll(data)
            // 排序失败时返回未排序的列表
            list = list.sortedWith(ItemComparator(6)) as MutableList<DramaBean>
        }
        // Empty when the key is missing or the JSON fails to parse; otherwise it holds the parsed
        // items ordered by ItemComparator(6).
        return list
    }

    /** 获取历史记录 */
    fun getHistoryVideoList(): List<DramaHistoryBean> {
        val gson = Gson()
        val jsonString = getPrefs().getString(Strings.decode("", ""), null)
        var list = mutableListOf<DramaHistoryBean>()
        runCatching {
            val listType = object : TypeToken<MutableList<DramaHistoryBean>>() {}.type
            val data = gson.fromJson<MutableList<DramaHistoryBean>>(jsonString, listType)
            list.addAll(data)
            // Same pattern as getCollectVideoList but ordered by ItemComparator(7); if sorting
            // throws, the parsed items stay unsorted because list is not reassigned.
            list = list.sortedWith(ItemComparator(7)) as MutableList<DramaHistoryBean>
        }
        return list
    }

    /** 获取广告收益 */
    fun getAdRevenue(): DramaAdRevenue? {
        val gson = Gson()
        val jsonString = getPrefs().getString(Strings.decode("", ""), null)
        // Stays null when the key is absent or the JSON is malformed, because runCatching discards
        // the exception.
        var data: DramaAdRevenue? = null
        runCatching {
            val listType = object : TypeToken<DramaAdRevenue>() {}.type
            data = gson.fromJson<DramaAdRevenue>(jsonString, listType)
        }
        return data
    }

    /** 获取观看过的最大集数列表 */
    fun getPlayedMaxEpisodes(): ArrayList<PlayedModelEnum> {
        val gson = Gson()
        val jsonString = getPrefs().getString(Strings.decode("", ""), null)
        // No sorting here: the items keep the order of the stored JSON array.
        val list = ArrayList<PlayedModelEnum>()
        runCatching {
            val listType = object : TypeToken<ArrayList<PlayedModelEnum>>() {}.type
            val data = gson.fromJson<ArrayList<PlayedModelEnum>>(jsonString, listType)
            list.addAll(data)
        }
        return list
    }

    /** 获取通用字符串 */
    fun getSavedText(): String = getPrefs().getString(Strings.decode("", ""), "") ?: ""

    /** 获取解锁列表 */
    fun getUnlockList(): ArrayList<GroupEnum> {
        val gson = Gson()
        val jsonString = getPrefs().getString(Strings.decode("", ""), null)
        val list = ArrayList<GroupEnum>()
        runCatching {
            val listType = object : TypeToken<ArrayList<GroupEnum>>() {}.type
            // A new ArrayList is built on every call, so callers can change it without touching
            // stored data; it is empty on a missing key or bad JSON.
            val data = gson.fromJson<ArrayList<GroupEnum>>(jsonString, listType)
            list.addAll(data)
        }
        return list
    }

    /** 获取通用字符串 */
    fun getPendingText(): String = getPrefs().getString(Strings.decode("", ""), "") ?: ""

    /** 获取评分信息 */
    fun getRatingStarInfo(): RatingStarInfo? {
        val gson = Gson()
        val jsonString = getPrefs().getString(Strings.decode("", ""), null)
        var data: RatingStarInfo? = null
        // Same null-on-failure handling as getAdRevenue.
        runCatching {
            val listType = object : TypeToken<RatingStarInfo>() {}.type
            data = gson.fromJson<RatingStarInfo>(jsonString, listType)
        }
        return data
    }

}
