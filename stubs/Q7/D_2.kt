// Stand-in for Okio's RealBufferedSink (obfuscated name): okio's buffer() over a Sink.
package Q7

import okio.Sink
import okio.buffer

class D_2(sink: Sink) : i(sink.buffer())
