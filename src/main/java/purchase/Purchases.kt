/*
 * Wraps a StoreBilling and derives the purchase state from its owned products. showDialog offers a
 * purchase and routes each of its two buttons to one of the two callbacks.
 */
package purchase

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import billing.StoreBilling
import com.selderex.shorty.onions.R

/**
 * The user's purchase state, kept by the store's billing service.
 */
class Purchases(val billing: StoreBilling = StoreBilling()) {

    /** The user owns no purchase. */
    val isFree: Boolean get() = billing.ownedProducts().isEmpty()

    /**
     * Offers the purchase of [tag] in a dialog over [root]'s screen: "later" runs [onLater],
     * "buy" runs the store's purchase flow and then [onPurchaseFlowDone], paid or not.
     */
    fun showDialog(activity: Activity, tag: String, root: View, onLater: () -> Unit, onPurchaseFlowDone: () -> Unit) {
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // user leaves through a button. The buy path runs onPurchaseFlowDone from launchPurchase's
        // callback, whatever that callback reports.
        AlertDialog.Builder(root.context)
            .setTitle(R.string.purchase_title)
            .setMessage(R.string.purchase_message)
            .setPositiveButton(R.string.purchase_buy) { _, _ -> billing.launchPurchase(activity, tag) { onPurchaseFlowDone() } }
            .setNegativeButton(R.string.purchase_later) { _, _ -> onLater() }
            .setCancelable(false)
            .show()
    }
}
