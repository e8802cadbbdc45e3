/*
 * Finishes an edit of a cache entry: on success its temporary files replace the committed ones;
 * otherwise they are deleted.
 */
package app.http

import drm.DrmSession
import okhttp3.internal.io.FileSystem

class HttpDiskCache {
    val fileSystem: FileSystem = FileSystem.SYSTEM
    var civilizedFileSystem = true

    @Synchronized
    fun completeEdit(editor: DrmSession, success: Boolean) {
        val entry = editor.owner as CacheEntry
        // An editor that is no longer the current one fails with IllegalStateException.
        check(entry.currentEditor == editor)
        val commit = success && !entry.zombie
        for (index in entry.dirtyFiles.indices) {
            val dirty = entry.dirtyFiles[index]
            if (commit && fileSystem.exists(dirty)) fileSystem.rename(dirty, entry.cleanFiles[index]) else fileSystem.delete(dirty)
        }
        entry.currentEditor = null
        // Once committed, an entry stays readable after later failed edits.
        entry.readable = entry.readable || commit
    }
}
