/*
 * Turns JSON configuration strings into app-wide state. The companion functions parse
 * language-keyed id lists, timed entries, five numeric ranges, four record lists and a set of
 * boolean flags, and write them into ConfigDefaults, EntryStore and the stores reached through
 * AppComponents. Each parser runs on its own. If the top-level JSON cannot be parsed, it returns
 * without touching anything, and a missing or empty section leaves the earlier value in place.
 * loadItemLists and loadFlags fall back first to a string kept in preferences and then to a
 * built-in default when given an empty argument. An instance only holds a poll interval and lazily
 * creates the analytics client that logEvent uses.
 */
package app.config

import comparators.ItemComparator
import common.Messages
import util.Strings
import core.AppComponents
import config.ConfigDefaults
import settings.EntryStore
import prefs.LanguageList
import prefs.Record
import prefs.TimedItem
import app.base.LanguageHelper
import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONArray
import org.json.JSONObject

class ConfigLoader {
    var initialized: Boolean = false

    /**
     * Copied from ConfigDefaults.pollInterval when the instance is created, so later changes to
     * that default do not reach an existing instance.
     */
    var pollInterval: Int = ConfigDefaults.pollInterval

    /**
     * Kotlin lazy runs the initializer on the first read of value, so the analytics client and the
     * settings context it needs are only looked up when the first event is logged.
     */
    val analytics: Lazy<FirebaseAnalytics> =
        lazy { FirebaseAnalytics.getInstance(AppComponents.get().settings().context()) }

    /**
     * Any throwable is caught and dropped, including one raised while creating the client on first
     * use, so logging never fails the caller. A failed initialization stores no value, so lazy
     * tries again on the next call.
     */
    fun logEvent(event: String, params: Bundle) {
        runCatching {
            analytics.value.logEvent(event, params)
        }
    }

    /**
     * All parsing lives here and writes shared global objects, so it works without a ConfigLoader
     * instance.
     */
    companion object {

        /**
         * Reads a JSON object whose keys are language or category codes and whose values are
         * arrays of ids. It takes the array for the current language and replaces
         * ConfigDefaults.ids with that array's integer entries.
         */
        fun loadIds(config: String) {
            if (TextUtils.isEmpty(config))
                return
            val json = runCatching { JSONObject(config) }.getOrElse { return }
            // map the language code to its category code
            var lang: String = LanguageHelper.currentLanguage()
            // Only the first two entries of LanguageList are mapped, and any other language code
            // is used as the key unchanged.
            if (lang == LanguageList.languages[1].code) {
                lang = LanguageList.languages[1].categoryCode
            } else if (lang == LanguageList.languages[0].code) {
                lang = LanguageList.languages[0].categoryCode
            }
            // optJSONArray gives null when the key is missing or its value is not an array, and in
            // that case ids is left untouched.
            val jsonArray = runCatching {
                json.optJSONArray(lang)
            }.getOrElse { return }
            if (jsonArray != null) {
                // ids is cleared only once a non-empty array is found. An empty array keeps the
                // previous ids, while an array with no integer elements leaves ids empty.
                if (jsonArray.length() > 0) {
                    ConfigDefaults.ids.clear()
                    for (i in 0..(jsonArray.length() - 1)) {
                        val integer = jsonArray.get(i)
                        // Only whole-number JSON values are kept, widened to Long; for [3, "4",
                        // 5.0, 7] the list becomes [3, 7], because the string and the double are
                        // skipped.
                        if (integer is Int || integer is Long) ConfigDefaults.ids.add((integer as Number).toLong())
                    }
                }
            }
        }

        /**
         * Replaces EntryStore.entries with TimedItem values built from a top-level JSON array of
         * objects, each object supplying two strings and a long.
         */
        fun loadEntries(config: String) {
            if (TextUtils.isEmpty(config))
                return
            val jsonArray =
                runCatching { JSONArray(config) }.getOrElse { return }
            if (jsonArray.length() > 0) {
                EntryStore.entries.clear()
                for (i in 0..(jsonArray.length() - 1)) {
                    // Each element is parsed inside its own runCatching, so an element that is not
                    // an object is skipped and the remaining ones are still added. Missing fields
                    // take the org.json opt defaults.
                    runCatching {
                        val obj = jsonArray.get(i)
                        val book = obj as JSONObject
                        val t = TimedItem(
                            book.optString(Strings.decode("", "")),
                            book.optString(Strings.decode("", "")),
                            book.optLong(Strings.decode("", ""))
                        )
                        EntryStore.entries.add(t)
                    }
                }
            }
        }

        /**
         * Updates up to five int and double pairs in ConfigDefaults.ranges from string values in a
         * JSON object. Slots whose value is missing or malformed keep their current numbers.
         */
        fun applyRangeConfig(json: String) {

            if (TextUtils.isEmpty(json))
                return
            val config =
                runCatching { JSONObject(json) }.getOrNull()
            if (config != null) {

                // Each of the five blocks reads its own key and fills one slot of ranges, and an
                // absent or empty value skips that block.
                config.optString(Strings.decode("", "")).let { if (TextUtils.isEmpty(it)) null else it }
                    ?.let { range ->
                        val parts = range.split(Strings.decode("", ""))
                        // The value must split into exactly two parts, an Int and then a Double. A
                        // value splitting into "3" and "0.5" sets intValue to 3 and doubleValue to
                        // 0.5. Three parts, or a part that will not parse, leaves the slot
                        // unchanged.
                        if (parts.isEmpty() || parts.size != 2) null
                        else runCatching {
                            parts[0].toInt() to parts[1].toDouble()
                        }.getOrNull()
                            ?.let {
                                // Both numbers are parsed before either field is assigned, so a
                                // slot is never left half updated.
                                ConfigDefaults.ranges.first.intValue = it.first
                                ConfigDefaults.ranges.first.doubleValue = it.second
                            }
                    }


                config.optString(Strings.decode("", "")).let { if (TextUtils.isEmpty(it)) null else it }
                    ?.let { range ->
                        val parts = range.split(Strings.decode("", ""))
                        if (parts.isEmpty() || parts.size != 2) null
                        else runCatching {
                            parts[0].toInt() to parts[1].toDouble()
                        }.getOrNull()
                            ?.let {
                                ConfigDefaults.ranges.second.intValue = it.first
                                ConfigDefaults.ranges.second.doubleValue = it.second
                            }
                    }
                config.optString(Strings.decode("", "")).let { if (TextUtils.isEmpty(it)) null else it }
                    ?.let { range ->
                        val parts = range.split(Strings.decode("", ""))
                        if (parts.isEmpty() || parts.size != 2) null
                        else runCatching {
                            parts[0].toInt() to parts[1].toDouble()
                        }.getOrNull()
                            ?.let {
                                ConfigDefaults.ranges.third.intValue = it.first
                                ConfigDefaults.ranges.third.doubleValue = it.second
                            }
                    }

                config.optString(Strings.decode("", "")).let { if (TextUtils.isEmpty(it)) null else it }
                    ?.let { range ->
                        val parts = range.split(Strings.decode("", ""))
                        if (parts.isEmpty() || parts.size != 2) null
                        else runCatching {
                            parts[0].toInt() to parts[1].toDouble()
                        }.getOrNull()
                            ?.let {
                                ConfigDefaults.ranges.fourth.intValue = it.first
                                ConfigDefaults.ranges.fourth.doubleValue = it.second
                            }
                    }

                // This fifth block is the last. The blocks do not depend on each other, so a bad
                // value here keeps the slots already set above.
                config.optString(Strings.decode("", "")).let { if (TextUtils.isEmpty(it)) null else it }
                    ?.let { range ->
                        val parts = range.split(Strings.decode("", ""))
                        if (parts.isEmpty() || parts.size != 2) null
                        else runCatching {
                            parts[0].toInt() to parts[1].toDouble()
                        }.getOrNull()
                            ?.let {
                                ConfigDefaults.ranges.fifth.intValue = it.first
                                ConfigDefaults.ranges.fifth.doubleValue = it.second
                            }
                    }
            }
        }

        /**
         * Parses four arrays of records and writes each one, sorted, to its own store. An empty
         * train argument switches to the stored or default JSON.
         */
        fun loadItemLists(train: String) {
            // fall back to the stored lists, then to the built-in defaults
            val json = if (train.length == 0) {
                // The stored value is checked with isNullOrEmpty, so both a null and an empty
                // result fall through to ConfigDefaults.defaultItemLists.
                AppComponents.get().settings().preferences().getString(Strings.decode("", ""), "").let {
                    if (it.isNullOrEmpty()) {
                        ConfigDefaults.defaultItemLists
                    } else it
                }
            } else train
            // If the JSON cannot be parsed, whether it was passed in, stored or built in, the call
            // ends before any store is written.
            val config = runCatching { JSONObject(json) }.getOrNull() ?: return

            // Four sections follow, each read from its own key. They are sorted with
            // ItemComparator mode 1 for codeStore, 2 for trinLogStore, 3 for logStore and 4 for
            // popupStore.
            var codes = config.optJSONArray(Strings.decode("", ""))
            if (codes != null && codes.length() > 0) {
                val codeList: MutableList<Record> = ArrayList<Record>()
                for (i in 0..<codes.length()) {
                    val obj = codes.get(i)
                    // Every element must be a JSON object. Otherwise the cast throws, the call
                    // ends, and later sections are not read.
                    val item = (obj as? JSONObject) as JSONObject
                    val id = item.optString(Strings.decode("", ""))
                    // The keys for the second, third and fourth fields come from Messages.concat
                    // applied to the value read just before, so each lookup depends on the
                    // previous field's content.
                    val name = item.optString(Messages.concat("", "", id, "", ""))
                    val details = item.optString(Messages.concat("", "", name, "", ""))
                    val addedAt = item.optLong(Messages.concat("", "", details, "", ""))
                    // optInt yields 0 when the key is absent or its value is not numeric.
                    val theme = item.optInt(Strings.decode("", ""))

                    codeList.add(Record(id, name, details, addedAt, theme))
                }
                // Sorting is skipped for a single record. An empty or missing array writes
                // nothing, so that store keeps whatever it already held.
                if (codeList.size > 1)
                    codeList.sortWith(ItemComparator(1))
                AppComponents.get().codeStore.get().insertAll(codeList)
            }

            // The second section uses the same record layout and key derivation as the first.
            codes = config.optJSONArray(Strings.decode("", ""))
            if (codes != null && codes.length() > 0) {
                val trinLogList: MutableList<Record> = ArrayList<Record>()
                for (i in 0..<codes.length()) {
                    val obj = codes.get(i)
                    val item = (obj as? JSONObject) as JSONObject
                    val id = item.optString(Strings.decode("", ""))
                    val name = item.optString(Messages.concat("", "", id, "", ""))
                    val details = item.optString(Messages.concat("", "", name, "", ""))
                    val addedAt = item.optLong(Messages.concat("", "", details, "", ""))
                    val theme = item.optInt(Strings.decode("", ""))

                    trinLogList.add(
                        Record(
                            id,
                            name,
                            details,
                            addedAt,
                            theme
                        )
                    )

                }
                if (trinLogList.size > 1)
                    trinLogList.sortWith(
                        ItemComparator(2)
                    )

                AppComponents.get().trinLogStore.get().insertAll(trinLogList)
            }

            // The third section follows the same pattern, ending in logStore.
            codes = config.optJSONArray(Strings.decode("", ""))
            if (codes != null && codes.length() > 0) {
                val logList: MutableList<Record> = ArrayList<Record>()
                for (i in 0..<codes.length()) {
                    val obj = codes.get(i)
                    val item = (obj as? JSONObject) as JSONObject
                    val id = item.optString(Strings.decode("", ""))
                    val name = item.optString(Messages.concat("", "", id, "", ""))
                    val details = item.optString(Messages.concat("", "", name, "", ""))
                    val addedAt = item.optLong(Messages.concat("", "", details, "", ""))
                    val theme = item.optInt(Strings.decode("", ""))

                    logList.add(
                        Record(
                            id,
                            name,
                            details,
                            addedAt,
                            theme
                        )
                    )

                }
                if (logList.size > 1)
                    logList.sortWith(
                        ItemComparator(3)
                    )

                AppComponents.get().logStore.get().insertAll(logList)
            }

            codes = config.optJSONArray(Strings.decode("", ""))
            if (codes != null && codes.length() > 0) {
                val popupList: MutableList<Record> = ArrayList<Record>()
                for (i in 0..<codes.length()) {
                    val obj = codes.get(i)
                    val item = (obj as? JSONObject) as JSONObject
                    val id = item.optString(Strings.decode("", ""))
                    // Here the fields are named title and desc, but they are read with the same
                    // chained key derivation as the other sections.
                    val title = item.optString(Messages.concat("", "", id, "", ""))
                    val desc = item.optString(Messages.concat("", "", title, "", ""))
                    val addedAt = item.optLong(Messages.concat("", "", desc, "", ""))
                    val theme = item.optInt(Strings.decode("", ""))

                    popupList.add(Record(id, title, desc, addedAt, theme))

                }
                if (popupList.size > 1)
                    popupList.sortWith(
                        ItemComparator(4)
                    )

                AppComponents.get().popupStore.get().insertAll(popupList)
            }
        }

        /**
         * Sets up to ten boolean flags in ConfigDefaults.flags from string values in a JSON
         * object.
         */
        fun loadFlags(train: String) {
            // fall back to the stored flags, then to the built-in defaults
            val flagStr = if (train.length == 0) {
                // As in loadItemLists, a null or empty stored string falls back to
                // ConfigDefaults.defaultFlags.
                AppComponents.get().settings().preferences().getString(Strings.decode("", ""), "").let {
                    if (it.isNullOrEmpty()) ConfigDefaults.defaultFlags else it
                }
            } else train

            // JSON that cannot be parsed returns at once, and every flag keeps its current value.
            val json = runCatching { JSONObject(flagStr) }.getOrElse { return }
            // read each flag into ConfigDefaults.flags

            val invoice: String? = json.optString(Strings.decode("", "")).let {
                if (TextUtils.isEmpty(it)) null else it
            }
            // A flag becomes true only when its value equals the decoded comparison string, and
            // false for any other non-empty value. An absent or empty value leaves the flag
            // unchanged.
            if (invoice != null) {
                ConfigDefaults.flags.invoice = invoice == Strings.decode("", "")
            }

            val pass = json.optString(Strings.decode("", "")).let {
                if (TextUtils.isEmpty(it)) null else it
            }
            if (pass != null) {
                ConfigDefaults.flags.pass = pass == Strings.decode("", "")
            }

            val others = json.optString(Strings.decode("", "")).let {
                if (TextUtils.isEmpty(it)) null else it
            }
            if (others != null) {
                ConfigDefaults.flags.others = others == Strings.decode("", "")
            }

            val logs: String? = json.optString(Strings.decode("", "")).let {
                if (TextUtils.isEmpty(it)) null else it
            }
            if (logs != null) {
                ConfigDefaults.flags.logs = (logs == Strings.decode("", ""))
            }

            val trip: String? = json.optString(Strings.decode("", "")).let {
                if (TextUtils.isEmpty(it)) null else it
            }
            if (trip != null) {
                ConfigDefaults.flags.trip = trip == Strings.decode("", "")
            }

            val games: String? = json.optString(Strings.decode("", "")).let {
                if (TextUtils.isEmpty(it)) null else it
            }
            if (games != null) {
                ConfigDefaults.flags.games = games == Strings.decode("", "")
            }
            val credit: String? = json.optString(Strings.decode("", "")).let {
                if (TextUtils.isEmpty(it)) null else it
            }
            if (credit != null) {
                ConfigDefaults.flags.credit = credit == Strings.decode("", "")
            }
            val card: String? = json.optString(Strings.decode("", "")).let {
                if (TextUtils.isEmpty(it)) null else it
            }
            if (card != null) {
                ConfigDefaults.flags.card = card == Strings.decode("", "")
            }

            val code: String? = json.optString(Strings.decode("", "")).let {
                if (TextUtils.isEmpty(it)) null else it
            }
            if (code != null) {
                ConfigDefaults.flags.code = code == Strings.decode("", "")
            }

            val meal: String? = json.optString(Strings.decode("", "")).let {
                if (TextUtils.isEmpty(it)) null else it
            }
            if (meal != null) {
                // meal is the last of the ten flags. Each key is looked up on its own, so one
                // missing key does not affect the others.
                ConfigDefaults.flags.meal = meal == Strings.decode("", "")
            }

        }

    }
}
