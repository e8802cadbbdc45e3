// Stand-in for androidx.core's WindowInsetsAnimationCompat (obfuscated name), reading the androidx animation.
package O

import androidx.core.view.WindowInsetsAnimationCompat

class w0_2(animation: WindowInsetsAnimationCompat) {
    @JvmField
    val a = Impl(animation)

    class Impl(private val animation: WindowInsetsAnimationCompat) {
        fun b(): Float = animation.interpolatedFraction

        fun c(): Int = animation.typeMask
    }
}
