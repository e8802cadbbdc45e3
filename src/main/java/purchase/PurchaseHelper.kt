/*
 * Shows the purchase-active toast only to users who own a product. For free users, show returns at
 * once.
 */
package purchase

import android.app.Activity
import android.widget.Toast
import com.selderex.shorty.onions.R

object PurchaseHelper {

    /** Tells a paying user, for [duration] (a Toast length), that the purchase spares the gate at [placement]. */
    fun show(purchases: Purchases, activity: Activity, duration: Int, @Suppress("UNUSED_PARAMETER") placement: Int) {
        if (purchases.isFree) return
        Toast.makeText(activity, R.string.purchase_active, duration).show()
    }
}
