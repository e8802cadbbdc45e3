/*
 * Holds one cache key's files: for key a with two values, a.0 and a.1, plus a.0.tmp and a.1.tmp.
 */
package cache

import drm.DrmSession
import java.io.File

class CacheRecord(cache: KeyedCache, key: String) {
    val cleanFiles = Array(cache.valueCount) { File(cache.directory, "$key.$it") }
    val dirtyFiles = Array(cache.valueCount) { File(cache.directory, "$key.$it.tmp") }
    var readable = false
    var currentEditor: DrmSession? = null
}
