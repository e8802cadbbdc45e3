/*
 * An immutable description of one data request: its address, method, body, headers, byte range,
 * key and flags.
 */
package datasource

import android.net.Uri

class DataSpecification(
    val uri: Uri,
    val uriPositionOffset: Long,
    val httpMethod: Int,
    val httpBody: ByteArray?,
    val headers: Map<String, String>,
    val position: Long,
    val length: Long,
    val key: String?,
    val flags: Int,
    val customData: Any?,
)
