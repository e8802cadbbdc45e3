// Stand-in for Glide's CenterCrop (obfuscated name), holding Glide's CenterCrop.
package C2

import com.bumptech.glide.load.resource.bitmap.CenterCrop

class h_2 {
    @JvmField
    val transformation = CenterCrop()
}
