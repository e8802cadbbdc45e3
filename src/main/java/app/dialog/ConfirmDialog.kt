/*
 * Builds and shows an AlertDialog on the given activity; it returns no result, and the answer
 * comes only through the two callbacks.
 */
package app.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A modal dialog with two buttons; each runs its action and closes the dialog.
 */
object ConfirmDialog {

    fun show(
        activity: Activity,
        title: String,
        message: String,
        confirmText: String,
        cancelText: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .setNegativeButton(cancelText) { _, _ -> onCancel() }
            .show()
    }
}
