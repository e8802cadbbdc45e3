/*
 * Small services that the application builds and hands out. Settings and launch flags live in
 * private SharedPreferences files, and watch data comes from DramaPrefs. The rest cover the
 * in-process activity session, the device country, the app name and version, a context in the app
 * language, and a weak hold on the privacy screen. Apart from pendingRestore, Session and
 * PrivacyGate, nothing is kept in memory: each read goes back to the preferences or the system.
 */
package com.selderex.shorty.onions.app

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.telephony.TelephonyManager
import app.base.LanguageHelper
import app.storage.DramaPrefs
import com.selderex.shorty.onions.sp.CollectItem
import com.selderex.shorty.onions.sp.HistoryItem
import java.lang.ref.WeakReference
import java.util.Locale

/** App settings kept in their own preferences file. */
class Settings(private val context: Context) {
    fun context(): Context = context
    /**
     * Fetched on every call; Android caches SharedPreferences per file name, so repeated calls
     * reach one shared instance.
     */
    fun preferences(): SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** Feed caches go to the primary store when set, else to the local one. */
    var enabled: Boolean
        get() = preferences().getBoolean("primary_feed", false)
        set(value) = preferences().edit().putBoolean("primary_feed", value).apply()

    /** The process was restored by the system with a saved state. */
    var pendingRestore = false
}

/** The watch history and favourites kept by [DramaPrefs]. */
class Storage(private val dramaPrefs: DramaPrefs) {
    fun preferences(): SharedPreferences = dramaPrefs.getPrefs()
    /**
     * Delegates straight to DramaPrefs.
     */
    fun markFirstRunDone() = dramaPrefs.disableFlag()
    fun history(): List<HistoryItem> = dramaPrefs.getHistoryVideoList()
    fun favorites(): List<CollectItem> = dramaPrefs.getCollectVideoList()
}

/** Launch and consent flags. */
class LaunchPrefs(private val context: Context) {
    fun sharedPreferences(): SharedPreferences = context.getSharedPreferences("launch", Context.MODE_PRIVATE)

    fun applyConsentDefaults() {
        // Both flags go through one editor and are applied together, asynchronously.
        sharedPreferences().edit().putBoolean("consent_required", false).putBoolean("consent_checked", true).apply()
    }
}

/** The activities alive in this process. */
class Session {
    /**
     * Kept in creation order; DramaApp adds and removes entries from its lifecycle callbacks.
     */
    val activityStack = ArrayList<Activity>()
    var guideActive = false
    var mainStarted = false
}

class DeviceInfo(private val context: Context) {
    fun countryCode(): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The SIM's ISO code comes back lowercase, such as us, while the locale fallback is
        // uppercase, such as US. An empty SIM value or a missing telephony service falls back to
        // the locale.
        return telephony?.simCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
    }
}

class AppInfo(private val context: Context) {
    fun getName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()
    /**
     * A null versionName becomes an empty string.
     */
    fun getVersion(): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}

/** A context whose resources follow the app language. */
class ContextProvider(private val context: Context) {
    fun getContext(): Context? {
        // Works on a copy so the app's own configuration keeps its locale; every call builds a new
        // context.
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale(LanguageHelper.currentLanguage()))
        return context.createConfigurationContext(config)
    }
}

/** The privacy gate of the launch screen: keeps the screen it is attached to. */
class PrivacyGate {
    var screen: WeakReference<Activity>? = null
    fun attach(activity: Activity) {
        // Weak so that a finished launch screen can still be garbage-collected; attach replaces
        // any earlier screen.
        screen = WeakReference(activity)
    }
}
