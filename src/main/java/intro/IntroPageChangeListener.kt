/*
 * Does nothing while the activity has no indicator adapter; otherwise it rebinds every dot, which
 * costs little for a few pages.
 */
package intro

import androidx.viewpager2.widget.ViewPager2
import com.selderex.shorty.onions.introduce.IntroduceActivity

/**
 * Moves the dots of [activity] to the page shown.
 */
class IntroPageChangeListener(val activity: IntroduceActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val indicator = activity.indicatorAdapter ?: return
        indicator.selectedPosition = position
        indicator.notifyDataSetChanged()
    }
}
