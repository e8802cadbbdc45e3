/*
 * Aliases okio's Sink twice and adds a sink that discards every write.
 */
package stream

import okio.Sink
import okio.blackholeSink

typealias RawSink = Sink

typealias SinkHandle = Sink

class DiscardingSink : Sink by blackholeSink()
