// Stand-in for Okio's BufferedSink (obfuscated name), handing the work to an okio.BufferedSink.
package Q7

import okio.BufferedSink

open class i(private val sink: BufferedSink) {
    fun z(): h_2 = h_2(sink.buffer)

    fun A(): i = apply { sink.emitCompleteSegments() }

    fun close() = sink.close()
}
