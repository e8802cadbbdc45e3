/*
 * Writes map entries into a Bundle as strings for use with Map.forEach: kind 0 uses toString, and
 * any other kind casts and throws for non-String values.
 */
package analytics

import android.os.Bundle

class BundlePutter(
    val kind: Int,
    val bundle: Bundle,
) : (String, Any) -> Unit {

    override fun invoke(key: String, value: Any) {
        when (kind) {
            0 -> {
                bundle.putString(key, value.toString())
            }
            else -> {
                bundle.putString(key, value as String)
            }
        }
    }
}
