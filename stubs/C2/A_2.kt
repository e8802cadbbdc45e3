// Stand-in for Glide's RoundedCorners (obfuscated name), holding Glide's RoundedCorners.
package C2

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class A_2(radius: Int) {
    @JvmField
    val transformation = RoundedCorners(radius)
}
