/*
 * A provider function: kind 3 opens the private drama_prefs file through the DramaPrefs owner's
 * context, and any other kind returns Unit.
 */
package app.guide.analytics

import android.content.Context
import app.storage.DramaPrefs

/**
 * Provides a preferences file for its owner; [kind] says which owner.
 */
class PrefsProviderLambda(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        3 -> (owner as DramaPrefs).context.getSharedPreferences("drama_prefs", Context.MODE_PRIVATE)
        else -> Unit
    }
}
