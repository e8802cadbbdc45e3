/*
 * A click handler for the second uninstall screen that branches on the action code it was created
 * with. Codes 0 and 1 both just finish the activity. Any other code records an analytics event and
 * shows a confirmation dialog built from the quit strings, with two DialogAction callbacks tied to
 * the activity using codes 0 and 1.
 */
package app.uninstall.ui

import analytics.Analytics
import android.view.View
import com.selderex.shorty.onions.R
import com.selderex.shorty.onions.uninstall.UninstallSecondActivity
import app.dialog.ConfirmDialog
import util.Strings

class UninstallClickListener(val activity: UninstallSecondActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                Analytics.trackEventName(Strings.decode("", ""))
                val strbtnQuitMessage = activity.getString(R.string.btnQuitMessage)
                val quitDesc = activity.getString(R.string.quitDesc)
                val btnQuitNo = activity.getString(R.string.btnQuitNo)
                val btnQuitYes = activity.getString(R.string.btnQuitYes)
                // The strings are passed in order: title, description, then the No and Yes button
                // labels.
                ConfirmDialog.show(
                    activity, strbtnQuitMessage,
                    quitDesc, btnQuitNo, btnQuitYes,
                    DialogAction(
                        activity,
                        0
                    ),
                    DialogAction(activity,
                        1
                    )
                )
            }
        }
    }
}
