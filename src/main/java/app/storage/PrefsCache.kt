/*
 * Stores app state and cached lists in one private SharedPreferences file, which is opened lazily
 * on first use of prefs. Each save method turns a list into a JSON string with Gson and stores it
 * under its key, and the matching get method parses that string back into a new ArrayList. Scalar
 * settings are properties or get/set pairs that read with a default and write with apply(). Every
 * storage and JSON call is wrapped in runCatching, so errors are swallowed and never reach
 * callers.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selderex.shorty.onions.app.DramaApp
import util.Strings
import java.util.Locale

class PrefsCache(app: DramaApp) {

    @JvmField
    val context: Context = app

    @JvmField
    val prefsHolder = lazy {
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    /**
     * Every read and write in the class goes through this getter, so the first access of any kind
     * triggers getSharedPreferences.
     */
    val prefs: SharedPreferences
        get() = prefsHolder.value

    // ==================== Rankings Cache Methods ====================

    fun saveRankingsListForYouFirebase(categories: List<Category>) {
        // apply() updates the in-memory map at once and writes to disk in the background; if Gson
        // or the editor throws, putString is never reached and the old value stays.
        runCatching { prefs.edit().putString(RANKINGS_LIST_FOR_YOU_FIREBASE, Gson().toJson(categories)).apply() }
    }

    /**
     * With no stored value, Gson returns null for the null string, addAll throws inside
     * runCatching, and the caller gets an empty list; malformed JSON ends the same way.
     */
    fun getRankingsListForYouFirebaseCache(): ArrayList<Category?> {
        val gson = Gson()
        val jsonFav = prefs.getString(RANKINGS_LIST_FOR_YOU_FIREBASE, null)
        var array = ArrayList<Category?>()
        runCatching {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Category objects rather than untyped maps.
            val type = object : TypeToken<ArrayList<Category?>>() {}.type
            array.addAll(gson.fromJson(jsonFav, type))
        }
        return array
    }

    fun saveRankingsListForYouLocal(categories: List<Category>) {
        runCatching { prefs.edit().putString(RANKINGS_LIST_FOR_YOU_LOCAL, Gson().toJson(categories)).apply() }
    }

    /**
     * Same parse-or-empty pattern as the Firebase reader, but for the key written by
     * saveRankingsListForYouLocal.
     */
    fun getRankingsListForYouLocalCache(): ArrayList<Category?> {
        val gson = Gson()
        val jsonFav = prefs.getString(RANKINGS_LIST_FOR_YOU_LOCAL, null)
        var array = ArrayList<Category?>()
        runCatching {
            val type = object : TypeToken<ArrayList<Category?>>() {}.type
            array.addAll(gson.fromJson(jsonFav, type))
        }
        return array
    }

    fun saveRankingsListLatest(series: List<Card>) {
        runCatching { prefs.edit().putString(RANKINGS_LIST_LATEST, Gson().toJson(series)).apply() }
    }

    /**
     * Uses Card elements; a JSON null entry comes back as a null element, which is why the element
     * type is nullable.
     */
    fun getRankingsListLatestCache(): ArrayList<Card?> {
        val gson = Gson()
        val jsonFav = prefs.getString(RANKINGS_LIST_LATEST, null)
        var array = ArrayList<Card?>()
        runCatching {
            val type = object : TypeToken<ArrayList<Card?>>() {}.type
            array.addAll(gson.fromJson(jsonFav, type))
        }
        return array
    }

    fun saveRankingsListFaves(series: List<Card>) {
        runCatching { prefs.edit().putString(RANKINGS_LIST_FAVES, Gson().toJson(series)).apply() }
    }

    /**
     * Reads what saveRankingsListFaves wrote; an empty list means either nothing cached or
     * unreadable JSON, and callers cannot tell which.
     */
    fun getRankingsListFavesCache(): ArrayList<Card?> {
        val gson = Gson()
        val jsonFav = prefs.getString(RANKINGS_LIST_FAVES, null)
        var array = ArrayList<Card?>()
        runCatching {
            val type = object : TypeToken<ArrayList<Card?>>() {}.type
            array.addAll(gson.fromJson(jsonFav, type))
        }
        return array
    }

    fun saveRankingsListHot(series: List<Card>) {
        runCatching { prefs.edit().putString(RANKINGS_LIST_HOT, Gson().toJson(series)).apply() }
    }

    fun getRankingsListHotCache(): ArrayList<Card?> {
        val gson = Gson()
        val jsonFav = prefs.getString(RANKINGS_LIST_HOT, null)
        var array = ArrayList<Card?>()
        runCatching {
            val type = object : TypeToken<ArrayList<Card?>>() {}.type
            array.addAll(gson.fromJson(jsonFav, type))
        }
        return array
    }

    // ==================== Notification Cache Methods ====================

    fun saveNotificationInfoCache(notifications: List<FcmMessage>) {
        runCatching { prefs.edit().putString(NOTIFICATION_INFO, Gson().toJson(notifications)).apply() }
    }

    /**
     * Notification messages use the same JSON round trip, so FcmMessage fields must stay
     * Gson-compatible for old cached data to parse.
     */
    fun getNotificationInfoCache(): ArrayList<FcmMessage?> {
        val gson = Gson()
        val jsonFav = prefs.getString(NOTIFICATION_INFO, null)
        var array = ArrayList<FcmMessage?>()
        runCatching {
            val type = object : TypeToken<ArrayList<FcmMessage?>>() {}.type
            array.addAll(gson.fromJson(jsonFav, type))
        }
        return array
    }

    // ==================== App State Methods ====================

    var sessionId: String
        get() {
            // A missing key, a stored null, or a non-string value under the key (getString throws
            // ClassCastException, caught here) all yield an empty string.
            var returnString = ""
            runCatching { returnString = prefs.getString(SESSION_ID, "") ?: "" }
            return returnString
        }
        set(sessionId) {
            runCatching { prefs.edit().putString(SESSION_ID, sessionId).apply() }
        }

    var authToken: String
        get() {
            var returnString = ""
            // Because apply() updates memory first, reading this right after setting it returns
            // the new token, even before the disk write finishes.
            runCatching { returnString = prefs.getString(AUTH_TOKEN, "") ?: "" }
            return returnString
        }
        set(authToken) {
            runCatching { prefs.edit().putString(AUTH_TOKEN, authToken).apply() }
        }

    fun setUserKey(userKey: String) {
        runCatching { prefs.edit().putString(USER_KEY, userKey).apply() }
    }

    /**
     * getOrNull turns a thrown exception into null, and the elvis operator turns that, or a stored
     * null, into an empty string.
     */
    fun getUserKey(): String = runCatching { prefs.getString(USER_KEY, "") }.getOrNull() ?: ""

    /**
     * The device id key is an inline literal here and in setDeviceId, so both must be changed
     * together.
     */
    fun getDeviceId(): String = runCatching { prefs.getString("device_id", "") }.getOrNull() ?: ""

    fun setDeviceId(id: String) {
        runCatching { prefs.edit().putString("device_id", id).apply() }
    }

    // Falls back to the device locale and stores it when nothing is saved yet
    var language2: String
        get() {
            var returnString = ""
            runCatching { returnString = prefs.getString(LOCALE_LANGUAGE, "") ?: "" }
            // An empty saved value also counts as unset. For example, with nothing saved on an
            // en_US device, "en" is returned and stored, so later reads keep "en" even after the
            // device locale changes.
            if (TextUtils.isEmpty(returnString)) {
                returnString = Locale.getDefault().language
                runCatching { prefs.edit().putString(LOCALE_LANGUAGE, returnString).apply() }
            }
            return returnString
        }
        set(locale) {
            runCatching { prefs.edit().putString(LOCALE_LANGUAGE, locale).apply() }
        }

    // Falls back to the device locale and stores it when nothing is saved yet
    var country2: String
        get() {
            var returnString = ""
            runCatching { returnString = prefs.getString(LOCALE_COUNTRY, "") ?: "" }
            // Same fallback for the country: an en_US device stores "US" on first read.
            if (TextUtils.isEmpty(returnString)) {
                returnString = Locale.getDefault().country
                runCatching { prefs.edit().putString(LOCALE_COUNTRY, returnString).apply() }
            }
            return returnString
        }
        set(locale) {
            runCatching { prefs.edit().putString(LOCALE_COUNTRY, locale).apply() }
        }

    var launchCount: Int
        get() {
            var returnInt = 0
            // getInt throws ClassCastException if the key holds a non-int value; that case and a
            // missing key both give 0.
            runCatching { returnInt = prefs.getInt(LAUNCH_COUNT, 0) }
            return returnInt
        }
        set(launchCount) {
            // The value is stored as given, with no range check, so reading it back returns
            // exactly what was set.
            runCatching { prefs.edit().putInt(LAUNCH_COUNT, launchCount).apply() }
        }

    var rankingsVersion: Int
        get() {
            var returnInt = 0
            runCatching { returnInt = prefs.getInt(RANKINGS_VERSION, 0) }
            return returnInt
        }
        set(rankingsVersion) {
            runCatching { prefs.edit().putInt(RANKINGS_VERSION, rankingsVersion).apply() }
        }

    var retryCount: Int
        get() {
            var returnInt = 0
            runCatching { returnInt = prefs.getInt(RETRY_COUNT, 0) }
            return returnInt
        }
        set(retryCount) {
            runCatching { prefs.edit().putInt(RETRY_COUNT, retryCount).apply() }
        }

    /**
     * Key names are computed by Strings.d once, when the companion is initialized, and are shared
     * by all instances.
     */
    companion object {
        private val SESSION_ID = Strings.d("", "")
        private val AUTH_TOKEN = Strings.d("", "")
        private val USER_KEY = Strings.d("", "")
        private val LOCALE_LANGUAGE = Strings.d("", "")
        private val LOCALE_COUNTRY = Strings.d("", "")
        private val NOTIFICATION_INFO = Strings.d("", "")
        private val LAUNCH_COUNT = Strings.d("", "")
        private val RANKINGS_VERSION = Strings.d("", "")
        private val RETRY_COUNT = Strings.d("", "")

        /**
         * Each save/get pair above must use the same constant, or its list will not round-trip.
         */
        private val RANKINGS_LIST_FOR_YOU_FIREBASE = Strings.d("", "")
        private val RANKINGS_LIST_FOR_YOU_LOCAL = Strings.d("", "")
        private val RANKINGS_LIST_LATEST = Strings.d("", "")
        private val RANKINGS_LIST_HOT = Strings.d("", "")
        private val RANKINGS_LIST_FAVES = Strings.d("", "")

    }
}
