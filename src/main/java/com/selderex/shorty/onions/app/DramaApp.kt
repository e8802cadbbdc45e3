/*
 * Serves as the process-wide holder of the app's services. onCreate first publishes the instance
 * through the companion's current, which AppComponents reads, then registers for activity
 * lifecycle callbacks and loads configuration. Most services are lazy and are built on first
 * access. The session, privacy gate, ad manager, purchases and record stores exist from
 * construction. The lifecycle callbacks keep Session's activity list and flags current for the
 * rest of the app.
 */
package com.selderex.shorty.onions.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.config.ConfigLoader
import app.storage.DramaPrefs
import app.storage.PrefsCache
import com.google.firebase.analytics.FirebaseAnalytics
import com.selderex.shorty.onions.guide.DramaGuideActivity
import com.selderex.shorty.onions.main.MainActivity
import prefs.RecordStore
import purchase.Purchases
import java.util.function.Supplier
import ads.AdManager

/**
 * The application: creates and holds the app's services.
 */
class DramaApp : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Public and lazy; Storage wraps this same instance, so both see one set of drama preferences.
     */
    val dramaPrefs by lazy { DramaPrefs(this) }
    private val prefsCache by lazy { PrefsCache(this) }
    private val settings by lazy { Settings(this) }
    private val storage by lazy { Storage(dramaPrefs) }
    private val launchPrefs by lazy { LaunchPrefs(this) }
    /**
     * Built eagerly because the lifecycle callbacks start filling it with the very first activity.
     */
    private val session = Session()
    private val deviceInfo by lazy { DeviceInfo(this) }
    private val appInformation by lazy { AppInfo(this) }
    private val contextProvider by lazy { ContextProvider(this) }
    val privacyGate = PrivacyGate()
    val adManager = AdManager()
    val purchases = Purchases()
    /**
     * Each Supplier always returns the single RecordStore created with the app, so every caller
     * shares that store.
     */
    val codeStore = RecordStore().let { Supplier { it } }
    val trinLogStore = RecordStore().let { Supplier { it } }
    val logStore = RecordStore().let { Supplier { it } }
    val popupStore = RecordStore().let { Supplier { it } }

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else so that AppComponents works from here on; reading current
        // earlier throws UninitializedPropertyAccessException.
        current = this
        registerActivityLifecycleCallbacks(this)
        // Runs once per process start, after the callbacks are registered.
        ConfigLoader.apply { loadItemLists(""); loadFlags("") }
    }

    fun settings() = settings
    fun storage() = storage
    fun prefsCache() = prefsCache
    /**
     * Returns the same PrefsCache object as prefsCache().
     */
    fun getPreferences() = prefsCache
    fun prefs() = launchPrefs
    fun session() = session
    fun deviceInfo() = deviceInfo
    fun getAppInfo() = appInformation
    fun contextProvider() = contextProvider
    /**
     * FirebaseAnalytics.getInstance returns one process-wide instance, so calling it each time
     * creates nothing new.
     */
    fun getEventLogger(): FirebaseAnalytics = FirebaseAnalytics.getInstance(this)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An empty stack plus a saved state means the process's first activity is being recreated
        // from a saved state, so Settings records a pending restore.
        if (session.activityStack.isEmpty() && savedInstanceState != null) settings.pendingRestore = true
        session.activityStack.add(activity)
        // Destroying the guide screen does not clear guideActive here.
        if (activity is DramaGuideActivity) session.guideActive = true
        if (activity is MainActivity) session.mainStarted = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        session.activityStack.remove(activity)
        // Cleared only when the last MainActivity is gone; with two main screens, finishing one
        // keeps the flag set.
        if (activity is MainActivity && session.activityStack.none { it is MainActivity }) session.mainStarted = false
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * The private setter means only onCreate assigns it.
         */
        lateinit var current: DramaApp
            private set
    }
}
