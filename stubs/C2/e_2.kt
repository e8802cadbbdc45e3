// Stand-in for Glide's BitmapTransformation (obfuscated name), bridging c/b to Glide's transform/updateDiskCacheKey.
package C2

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import w2.a_2

abstract class e_2 : BitmapTransformation() {
    protected abstract fun c(pool: a_2, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap

    protected abstract fun b(messageDigest: MessageDigest)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        c(a_2(pool), toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = b(messageDigest)
}
