/*
 * Supplies the main screen's ViewPager2 with four fragments that are built once, when the adapter
 * is created, and returns those same instances by position.
 */
package adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.guide.ads.PageStore
import app.guide.analytics.ListFragment
import app.guide.analytics.RewardFragment
import com.selderex.shorty.onions.main.MainActivity

/**
 * The main screen's four tabs: the reward (for you) list, the popular list, the home feed with its banner, the new list.
 */
class TabPagerAdapter(activity: MainActivity, val kind: Int) : FragmentStateAdapter(activity) {

    val fragments: List<Fragment> = listOf(
        RewardFragment(),
        list(PageStore.POPULAR, false),
        list(PageStore.FEED, true),
        list(PageStore.NEW, false)
    )

    /**
     * ListFragment reads SOURCE through requireArguments, so each list tab needs this bundle;
     * BANNER is true only for the feed, and it makes that tab's refresh also fill the banner.
     */
    private fun list(source: Int, banner: Boolean) = ListFragment().apply {
        arguments = bundleOf(ListFragment.SOURCE to source, ListFragment.BANNER to banner)
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
