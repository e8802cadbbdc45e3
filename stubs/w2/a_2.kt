// Stand-in for Glide's BitmapPool (obfuscated name), handing the work to Glide's BitmapPool.
package w2

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

class a_2(private val pool: BitmapPool) {
    fun o(width: Int, height: Int, config: Bitmap.Config): Bitmap = pool.get(width, height, config)
}
