/*
 * Stores any value in a Bundle under the key's text, choosing the typed put by the value's class.
 */
package app.util

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Puts [value] under [key] by its runtime type.
 */
fun Bundle.putMixedValue(key: Any?, value: Any?) {
    // A null key becomes the key "null".
    val name = key.toString()
    // Order matters: String and Parcelable are checked before Serializable, and anything else,
    // null included, stores a null string.
    when (value) {
        is String -> putString(name, value)
        is Int -> putInt(name, value)
        is Long -> putLong(name, value)
        is Boolean -> putBoolean(name, value)
        is Double -> putDouble(name, value)
        is Float -> putFloat(name, value)
        is Parcelable -> putParcelable(name, value)
        is Serializable -> putSerializable(name, value)
        else -> putString(name, null)
    }
}
