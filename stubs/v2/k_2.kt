// Stand-in for Glide's DiskCacheStrategy (obfuscated name), holding Glide's DiskCacheStrategy.
package v2

import com.bumptech.glide.load.engine.DiskCacheStrategy

class k_2(@JvmField val strategy: DiskCacheStrategy) {
    companion object {
        @JvmField
        val b = k_2(DiskCacheStrategy.NONE)
    }
}
