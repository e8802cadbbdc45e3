/*
 * Delivers the result of a paged list load to a ListFragment's views, as a three-argument function
 * that receives the loaded items, whether more pages exist and a next page number. The branch code
 * fixed at construction decides two things. One is which indicator is stopped: the loading view,
 * the refresh header via finishRefresh, or the load-more footer via finishLoadMore. The other is
 * which PageStore source (newSource, popularSource or feedSource) decides whether an empty result
 * shows the empty message. Every branch checks that the fragment is still added before it touches
 * the binding, then either updates the list or leaves it alone.
 */
package app.guide.analytics

import android.view.View
import app.guide.ads.PageStore

/**
 * branch has eleven numbered cases plus else; the source checked cycles by branch mod 3 for 0 to
 * 10 (0 new, 1 popular, 2 feed), so branch 5 gives 5 mod 3 = 2 and checks feedSource, and any
 * value outside 0 to 10 also checks feedSource.
 */
class ListResultHandler(@JvmField val fragment: ListFragment, @JvmField val branch: Int) : Function3<List<*>, Boolean, Int, Unit> {
    /**
     * Each branch runs the same steps: guard on isAdded, stop its indicator, handle an empty
     * result, then set load-more and update the list.
     */
    override fun invoke(list: List<*>, hasMore: Boolean, nextPage: Int) {
        when (branch) {
            0 -> {
                // The isAdded check comes before binding is read, so a result delivered to a
                // fragment that is no longer added changes no view.
                if (!fragment.isAdded) return
                val views = fragment.binding
                // The loading view is hidden before the empty check, so it goes away even when
                // nothing came back.
                views.loadingView.visibility = View.GONE
                // An empty result shows the empty message only when the matching source itself
                // holds no items.
                if (list.isEmpty()) {
                    // If newSource already has items, an empty result returns here and leaves the
                    // list and the empty layout as they were.
                    if (PageStore.newSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    // On this path setEnableLoadMore is skipped, so load-more keeps whatever state
                    // an earlier result gave it.
                    return
                }
                // Only a non-empty result updates load-more, so hasMore false turns off further
                // paging after the last page that carried items.
                views.refreshLayout.setEnableLoadMore(hasMore)
                // The empty layout is hidden here in case an earlier empty result made it visible.
                views.emptyLayout.visibility = View.GONE
                // Branches 0 to 3, 7 to 10 and else pass true; only the load-more branches 4 to 6
                // pass false.
                fragment.updateList(true, list)
            }
            // Same flow as branch 0, but it ends the pull-to-refresh instead of hiding the loading
            // view, and checks popularSource.
            1 -> {
                if (!fragment.isAdded) return
                val views = fragment.binding
                // finishRefresh runs before the empty check, so the refresh header stops even when
                // the result is empty or ignored.
                views.refreshLayout.finishRefresh()
                if (list.isEmpty()) {
                    if (PageStore.popularSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                fragment.updateList(true, list)
            }
            // Refresh case checked against feedSource.
            2 -> {
                if (!fragment.isAdded) return
                val views = fragment.binding
                views.refreshLayout.finishRefresh()
                if (list.isEmpty()) {
                    if (PageStore.feedSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                fragment.updateList(true, list)
            }
            // Refresh case checked against newSource.
            3 -> {
                if (!fragment.isAdded) return
                val views = fragment.binding
                views.refreshLayout.finishRefresh()
                if (list.isEmpty()) {
                    if (PageStore.newSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                fragment.updateList(true, list)
            }
            // Load-more case for popularSource: with three items and hasMore false, the footer
            // stops, load-more is disabled, the empty layout is hidden and updateList gets false.
            4 -> {
                if (!fragment.isAdded) return
                val views = fragment.binding
                // finishLoadMore is called first, so the footer stops even when an empty page is
                // ignored because popularSource already has items.
                views.refreshLayout.finishLoadMore()
                if (list.isEmpty()) {
                    if (PageStore.popularSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                // false is passed here, unlike the refresh and loading-view branches.
                fragment.updateList(false, list)
            }
            // Load-more case checked against feedSource.
            5 -> {
                if (!fragment.isAdded) return
                val views = fragment.binding
                views.refreshLayout.finishLoadMore()
                if (list.isEmpty()) {
                    if (PageStore.feedSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                fragment.updateList(false, list)
            }
            // Load-more case checked against newSource.
            6 -> {
                if (!fragment.isAdded) return
                val views = fragment.binding
                views.refreshLayout.finishLoadMore()
                if (list.isEmpty()) {
                    if (PageStore.newSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                fragment.updateList(false, list)
            }
            // Branches 7 to 10 repeat branch 0's loading-view flow; their sources run popular,
            // feed, new, popular.
            7 -> {
                if (!fragment.isAdded) return
                val views = fragment.binding
                views.loadingView.visibility = View.GONE
                if (list.isEmpty()) {
                    if (PageStore.popularSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                fragment.updateList(true, list)
            }
            // Loading-view case checked against feedSource.
            8 -> {
                if (!fragment.isAdded) return
                val views = fragment.binding
                views.loadingView.visibility = View.GONE
                if (list.isEmpty()) {
                    if (PageStore.feedSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                fragment.updateList(true, list)
            }
            // Loading-view case checked against newSource.
            9 -> {
                if (!fragment.isAdded) return
                val views = fragment.binding
                views.loadingView.visibility = View.GONE
                if (list.isEmpty()) {
                    if (PageStore.newSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                fragment.updateList(true, list)
            }
            // Loading-view case checked against popularSource.
            10 -> {
                if (!fragment.isAdded) return
                val views = fragment.binding
                views.loadingView.visibility = View.GONE
                if (list.isEmpty()) {
                    if (PageStore.popularSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                fragment.updateList(true, list)
            }
            else -> {
                // Any branch value not matched above, including negatives and values over 10, ends
                // up here with the loading-view flow and feedSource.
                if (!fragment.isAdded) return
                val views = fragment.binding
                views.loadingView.visibility = View.GONE
                if (list.isEmpty()) {
                    if (PageStore.feedSource.items.isEmpty()) {
                        views.emptyLayout.visibility = View.VISIBLE
                        views.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                // As in the other branches, hasMore is applied only once the list is known to be
                // non-empty.
                views.refreshLayout.setEnableLoadMore(hasMore)
                views.emptyLayout.visibility = View.GONE
                fragment.updateList(true, list)
            }
        }
    }
}
