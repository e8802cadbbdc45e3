/*
 * Records a viewing event for a drama episode in saved preferences and reports it through
 * Analytics. recordWatch first moves the drama's entry to the end of the saved history list, if
 * the drama has one. When action is 2, it then updates two JSON lists in dramaPrefs. Each list
 * holds one record per drama with a start time, a count and a joined string of episode numbers.
 * The first list is updated only for episodes the activity marks as unlocked; the second is
 * updated on every such call. Both lists share the same rules: a record older than one day is
 * reset, the count rises only for an episode not yet in the string, and each new record or rise
 * sends one event.
 */
package app.drama

import analytics.Analytics
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selderex.shorty.onions.data.DramaUnlockOnlyTodayInfo
import com.selderex.shorty.onions.player.DramaPlayDetailActivity
import com.selderex.shorty.onions.sp.DramaEpisodesWatchInfo
import com.selderex.shorty.onions.sp.HistoryItem
import core.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.Strings

/**
 * Must be called where activity.lifecycleScope can launch work, because an unlocked episode starts
 * a coroutine on it. The preference reads and JSON parsing run on the caller's thread.
 */
fun recordWatch(action: Int, activity: DramaPlayDetailActivity, episode: Int, drama: ShortPlay) {
    val history = AppComponents.instance.dramaPrefs.getHistoryVideoList()
    val dramaHistoryItem = history.firstOrNull { it.ixdaTra.id == drama.id }
    // If the drama is not in the history, nothing is saved here. A found entry is removed and
    // re-added, so it ends up last in the saved list, and it carries action in lastPlaySecond.
    if (dramaHistoryItem != null) {
        val new = mutableListOf<HistoryItem>()
        new.addAll(history)
        new.remove(dramaHistoryItem)
        dramaHistoryItem.lastPlaySecond = action
        new.add(dramaHistoryItem)
        AppComponents.instance.dramaPrefs.saveHistoryVideoList(new)
    }
    if (action == 2) {
        val hasUnlockedEpisodes = activity.unlockedEpisodes.isNotEmpty()
        // An episode counts as unlocked only when its map value is true. A missing key or a false
        // value skips the unlock list and showUnlockedEpisode, but the watch list below is still
        // updated.
        if (hasUnlockedEpisodes && activity.unlockedEpisodes.containsKey(episode) && activity.unlockedEpisodes[episode] == true) {
            // This is launched as a coroutine, so the bookkeeping that follows does not wait for
            // showUnlockedEpisode.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                showUnlockedEpisode(activity, episode)
            }
            val prefs = AppComponents.instance.dramaPrefs
            val gson = Gson()
            val json = prefs.getPrefs().getString(prefs.recentListKey, null)
            val today = ArrayList<DramaUnlockOnlyTodayInfo>()
            // A missing key makes getString return null, and Gson then returns null for the
            // non-null parsed, which throws. runCatching catches that and malformed JSON alike,
            // leaving today empty so the else branch starts a new list.
            runCatching {
                val parsed: List<DramaUnlockOnlyTodayInfo> =
                    gson.fromJson(json, object : TypeToken<List<DramaUnlockOnlyTodayInfo>>() {}.type)
                today.addAll(parsed)
            }
            val currentTime = System.currentTimeMillis()
            if (today.isNotEmpty()) {
                // Records are matched by the drama id as a string, so only the first matching
                // record is updated.
                var temp = today.firstOrNull { it.dramaId == drama.id.toString() }
                if (temp == null) {
                    temp = DramaUnlockOnlyTodayInfo(currentTime, drama.id.toString(), 1, episode.toString())
                    val new = mutableListOf<DramaUnlockOnlyTodayInfo>()
                    new.addAll(today)
                    new.add(temp)
                    AppComponents.instance.dramaPrefs.saveRecentList(new)
                    Analytics.trackEventWithParams(
                        Strings.decrypt("", ""),
                        mapOf(Strings.decrypt("", "") to temp.dramaId,
                            Strings.decrypt("", "") to temp.count.toString(),Strings.decrypt("", "") to episode.toString())
                    )
                } else {
                    val new = mutableListOf<DramaUnlockOnlyTodayInfo>()
                    new.addAll(today)
                    // temp is removed, changed in place and then added back at the end before the
                    // list is saved, so an updated record always moves last.
                    new.remove(temp)
                    // Start a fresh daily record once a full day has passed
                    if (currentTime - temp.time >= DateUtils.DAY_IN_MILLIS) {
                        // For example, a record stamped at 10:00 yesterday and a call at 10:00
                        // today differ by exactly DAY_IN_MILLIS (86,400,000 ms). The record
                        // restarts with count 0 and empty episodes, and the next branch makes it
                        // count 1.
                        temp.time = currentTime
                        temp.count = 0
                        temp.episodes = ""
                    }
                    if (TextUtils.isEmpty(temp.episodes)) {
                        temp.episodes = episode.toString()
                        temp.count = temp.count + 1
                        Analytics.trackEventWithParams(
                            Strings.decrypt("", ""),
                            mapOf(
                                Strings.decrypt("", "") to temp.dramaId,
                                Strings.decrypt("", "") to temp.count.toString(),
                                Strings.decrypt("", "") to episode.toString()
                            )
                        )
                    } else {
                        // The stored string is split by the decrypted separator. If this episode
                        // is already listed, nothing changes and no event is sent, so a replay
                        // within the day is counted once. For example, a record with count 1
                        // holding 3 becomes count 2 with 3 and 5 rejoined when episode 5 is
                        // watched.
                        val combine = temp.episodes.split(Strings.decrypt("", "")).toMutableList()
                        if (combine.isNullOrEmpty() || !combine.contains(episode.toString())) {
                            temp.count = temp.count + 1
                            combine.add(episode.toString())
                            temp.episodes = combine.joinToString(Strings.decrypt("", ""))
                            Analytics.trackEventWithParams(
                                Strings.decrypt("", ""),
                                mapOf(
                                    Strings.decrypt("", "") to temp.dramaId,
                                    Strings.decrypt("", "") to temp.count.toString(),
                                    Strings.decrypt("", "") to episode.toString()
                                )
                            )
                        }
                    }
                    new.add(temp)
                    AppComponents.instance.dramaPrefs.saveRecentList(new)
                }
            } else {
                // When the stored list is empty or unreadable, a new list holding only this drama,
                // with count 1 and this episode, is saved.
                val temp = DramaUnlockOnlyTodayInfo(currentTime, drama.id.toString(), 1, episode.toString())
                val new = mutableListOf<DramaUnlockOnlyTodayInfo>()
                new.addAll(today)
                new.add(temp)
                AppComponents.instance.dramaPrefs.saveRecentList(new)
                Analytics.trackEventWithParams(
                    Strings.decrypt("", ""),
                    mapOf(Strings.decrypt("", "") to temp.dramaId,
                        Strings.decrypt("", "") to temp.count.toString(),Strings.decrypt("", "") to episode.toString())
                )
            }
        }
        // This runs for every action-2 call, unlocked or not. It uses the same day-reset and
        // de-duplication rules, but on a separate key saved through savePlayedMaxEpisodes.
        val prefs = AppComponents.instance.dramaPrefs
        val gson = Gson()
        val json = prefs.getPrefs().getString(Strings.decrypt("", ""), null)
        val watched = ArrayList<DramaEpisodesWatchInfo>()
        runCatching {
            val parsed: List<DramaEpisodesWatchInfo> =
                gson.fromJson(json, object : TypeToken<List<DramaEpisodesWatchInfo>>() {}.type)
            watched.addAll(parsed)
        }
        // maxEpisodesList is the same object as watched, so an add to it changes the parsed list
        // itself before that list is saved.
        var maxEpisodesList: MutableList<DramaEpisodesWatchInfo> = watched
        val currentTime = System.currentTimeMillis()
        if (maxEpisodesList.isNotEmpty()) {
            val temp = maxEpisodesList.firstOrNull { it.dramaId == drama.id.toString() }
            if (temp == null) {
                val new = DramaEpisodesWatchInfo(drama.id.toString(), currentTime, 1, episode.toString())
                maxEpisodesList.add(new)
                AppComponents.instance.dramaPrefs.savePlayedMaxEpisodes(maxEpisodesList)
                Analytics.trackEventWithParams(
                    Strings.decrypt("", ""),
                    mapOf(Strings.decrypt("", "") to drama.id.toString(),
                        Strings.decrypt("", "") to new.count.toString(),Strings.decrypt("", "") to episode.toString())
                )
            } else {
                val new = mutableListOf<DramaEpisodesWatchInfo>()
                new.addAll(maxEpisodesList)
                new.remove(temp)
                // Start a fresh daily record once a full day has passed
                if (currentTime - temp.time >= DateUtils.DAY_IN_MILLIS) {
                    temp.time = currentTime
                    temp.count = 0
                    temp.episodes = ""
                }
                // After a reset, or when the string is empty, this episode becomes the only entry
                // and the count rises by one.
                if (TextUtils.isEmpty(temp.episodes)) {
                    temp.episodes = episode.toString()
                    temp.count = temp.count + 1
                    Analytics.trackEventWithParams(
                        Strings.decrypt("", ""),
                        mapOf(
                            Strings.decrypt("", "") to drama.id.toString(),
                            Strings.decrypt("", "") to temp.count.toString(),
                            Strings.decrypt("", "") to episode.toString()
                        )
                    )
                } else {
                    // An episode already listed within the day leaves count, time and episodes
                    // unchanged. The record is still moved to the end and the list saved again.
                    val combine = temp.episodes.split(Strings.decrypt("", "")).toMutableList()
                    if (combine.isNullOrEmpty() || !combine.contains(episode.toString())) {
                        temp.count = temp.count + 1
                        combine.add(episode.toString())
                        temp.episodes = combine.joinToString(Strings.decrypt("", ""))
                        Analytics.trackEventWithParams(
                            Strings.decrypt("", ""),
                            mapOf(
                                Strings.decrypt("", "") to drama.id.toString(),
                                Strings.decrypt("", "") to temp.count.toString(),
                                Strings.decrypt("", "") to episode.toString()
                            )
                        )
                    }
                }
                new.add(temp)
                AppComponents.instance.dramaPrefs.savePlayedMaxEpisodes(new)
            }
        } else {
            // With no readable records for this key, the list becomes one holding only this drama.
            val new = DramaEpisodesWatchInfo(drama.id.toString(), currentTime, 1, episode.toString())
            maxEpisodesList = mutableListOf(new)
            AppComponents.instance.dramaPrefs.savePlayedMaxEpisodes(maxEpisodesList)
            Analytics.trackEventWithParams(
                Strings.decrypt("", ""),
                mapOf(Strings.decrypt("", "") to drama.id.toString(),
                    Strings.decrypt("", "") to new.count.toString(),Strings.decrypt("", "") to episode.toString())
            )
        }
    }
}
