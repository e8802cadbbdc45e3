/*
 * Runs one of two actions for an UninstallSecondActivity, chosen by kind; any other kind does
 * nothing.
 */
package app.uninstall.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.selderex.shorty.onions.uninstall.UninstallSecondActivity

/**
 * A button of the quit dialog: [kind] 0 keeps the app and leaves the flow, 1 opens this app's system screen to uninstall it.
 */
class DialogAction(val activity: UninstallSecondActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            // The package: URI built from packageName points the settings screen at this app, and
            // the activity itself stays open beneath it.
            1 -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
