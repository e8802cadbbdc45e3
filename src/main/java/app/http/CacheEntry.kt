/*
 * Names one key's files: for key k, the clean files are k.0 and k.1, and the dirty ones are
 * k.0.tmp and k.1.tmp.
 */
package app.http

import drm.DrmSession
import java.io.File

class CacheEntry(key: String, directory: File) {
    val cleanFiles = List(2) { File(directory, "$key.$it") }
    val dirtyFiles = List(2) { File(directory, "$key.$it.tmp") }
    var readable = false
    var zombie = false
    var currentEditor: DrmSession? = null
}
