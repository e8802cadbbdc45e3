/*
 * Reuses the list tab with the feed as its source and shows a retry button; the first load and
 * every retry go through the same click handler.
 */
package app.guide.analytics

import android.os.Bundle
import android.view.View
import app.guide.ads.PageStore
import app.ui.touch.ClickListener

/**
 * The reward page: its list comes from the source that PageStore.adSource names, loaded again by its retry button.
 */
class RewardFragment : ListFragment() {

    /**
     * Overrides the argument lookup, so this tab needs no SOURCE in its bundle.
     */
    override val source: Int get() = PageStore.FEED

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.retryButton.visibility = View.VISIBLE
        binding.retryButton.setOnClickListener(ClickListener(this, 8))
    }

    override fun load() = ClickListener(this, 8).onClick(binding.retryButton)
}
