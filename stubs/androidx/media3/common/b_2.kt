// Stand-in for media3's Format (obfuscated name): sample MIME type, channel count, sample rate.
package androidx.media3.common

class b_2(@JvmField val o: String?, @JvmField val D: Int, @JvmField val E: Int)
