/*
 * On a write error, aborts the editor under the cache's own lock, the same lock that completeEdit
 * holds.
 */
package app.http

import drm.DrmSession
import java.io.IOException

class EditorCallback(val kind: Int, val cache: HttpDiskCache, val editor: DrmSession) : (IOException) -> Unit {
    override fun invoke(e: IOException) {
        synchronized(cache) { editor.abort() }
    }
}
