/*
 * Acts as a Map.forEach action that writes each entry into a JSONObject, replacing any existing
 * value for the key. Only kind 5 stores the value as given; every other kind casts it to String,
 * so a non-String value throws ClassCastException, which the track methods' runCatching swallows.
 */
package analytics

import org.json.JSONObject

class JsonPutter(
    val jsonObject: JSONObject,
    val kind: Int,
) : (String, Any) -> Unit {

    override fun invoke(key: String, value: Any) {
        when (kind) {
            0 -> {
                jsonObject.putOpt(key, value as String)
            }
            1 -> {
                jsonObject.putOpt(key, value as String)
            }
            2 -> {
                jsonObject.putOpt(key, value as String)
            }
            3 -> {
                jsonObject.putOpt(key, value as String)
            }
            4 -> {
                jsonObject.putOpt(key, value as String)
            }
            5 -> {
                jsonObject.putOpt(key, value)
            }
            6 -> {
                jsonObject.putOpt(key, value as String)
            }
            else -> {
                jsonObject.putOpt(key, value as String)
            }
        }
    }
}
