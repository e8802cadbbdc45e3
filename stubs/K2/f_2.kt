// Stand-in for Glide's RequestOptions (obfuscated name), handing the work to Glide's RequestOptions.
package K2

import C2.A_2
import C2.h_2
import com.bumptech.glide.request.RequestOptions
import v2.k_2

class f_2 {
    @JvmField
    val options = RequestOptions()

    fun d(strategy: k_2): f_2 = apply { options.diskCacheStrategy(strategy.strategy) }

    fun v(first: h_2, second: A_2): f_2 = apply { options.transform(first.transformation, second.transformation) }
}
