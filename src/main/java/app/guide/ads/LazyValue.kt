/*
 * Reads both preference stores once on the IO dispatcher, so that first access happens off the
 * main thread; the block returns the second value.
 */
package app.guide.ads

import android.app.Activity
import core.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deferred start-up work of the launch screen: opens the stores off the main thread.
 */
object LazyValue {
    suspend fun init(activity: Activity) = withContext(Dispatchers.IO) {
        AppComponents.get().dramaPrefs.getPrefs()
        AppComponents.get().prefsCache().prefs
    }
}
