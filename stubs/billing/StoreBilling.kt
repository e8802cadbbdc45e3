// Stand-in for the app store's billing service: it sells nothing, so a purchase flow answers unpaid; only a test's own call grants a product.
package billing

import android.app.Activity

class StoreBilling {
    private val owned = HashSet<String>()

    fun ownedProducts(): Set<String> = owned

    fun launchPurchase(activity: Activity, product: String, onResult: (Boolean) -> Unit) {
        onResult(product in owned)
    }

    fun grantForTest(product: String) {
        owned.add(product)
    }
}
