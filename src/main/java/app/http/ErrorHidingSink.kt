/*
 * Forwards writes to a sink and turns its first IOException into a single callback; after that,
 * writes drop their bytes, and flush and close do nothing.
 */
package app.http

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import stream.RawSink

class ErrorHidingSink(delegate: RawSink, private val onException: EditorCallback) : ForwardingSink(delegate) {
    private var hasErrors = false

    override fun write(source: Buffer, byteCount: Long) {
        // Skipping still consumes the bytes, so the caller's buffer empties just as after a real
        // write.
        if (hasErrors) return source.skip(byteCount)
        hideError { super.write(source, byteCount) }
    }

    override fun flush() = hideError { super.flush() }

    override fun close() = hideError { super.close() }

    private fun hideError(block: () -> Unit) {
        if (hasErrors) return
        try {
            block()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }
}
