// Stand-in for Glide's SafeKeyGenerator digest-container factory (an R8 merged lambda under this name).
package androidx.emoji2.text

import cache.DigestContainer

class p_2(private val kind: Int) : () -> Any {
    override fun invoke(): Any = DigestContainer()
}
