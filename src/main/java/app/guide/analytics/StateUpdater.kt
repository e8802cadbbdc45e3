/*
 * Turns an empty or failed list load into feedback on a ListFragment, with the behaviour picked by
 * the integer mode fixed at construction. Because it is a (String)->Unit, an instance can be
 * passed straight to code that reports a message, and each report runs invoke once. The modes fall
 * into three groups. Initial-load modes replace the loading spinner with the empty view, refresh
 * modes end pull-to-refresh and show the empty view, and load-more modes end paging and show the
 * empty view only when the matching PageStore source holds no items. Every path shows the same
 * long "no data" toast.
 */
package app.guide.analytics

import android.view.View
import android.widget.Toast
import app.guide.R
import app.guide.ads.PageStore

// Ends the list's loading state, shows the "no data" toast and, where needed, the empty view.
class StateUpdater(val fragment: ListFragment,val mode: Int):(String)->Unit {
    override fun invoke(message: String) {
        // with(fragment) makes binding, ctx, isAdded and getString resolve against the fragment,
        // so each branch reads like code written inside it.
        with(fragment){
            when(mode){
                // Modes 0, 7, 8, 9 and 10 and the else branch behave the same way: the first load
                // produced nothing, so the spinner is hidden and the empty view takes its place.
                0->{
                    // Every branch returns before touching views if the fragment is not attached,
                    // because getString would throw on a detached fragment, for example when this
                    // runs after the fragment was removed.
                    if (!isAdded) return
                    binding.loadingView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyText.setText(getString(R.string.nodata))
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                }
                // Modes 1, 2 and 3 end a pull-to-refresh. finishRefresh stops the refresh
                // animation, and the empty view is shown whatever the list held before.
                1->{
                    if (!isAdded) return
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.refreshLayout.finishRefresh()
                    binding.emptyText.setText(getString(R.string.nodata))
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                }
                7->{
                    if (!isAdded) return
                    binding.loadingView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyText.setText(getString(R.string.nodata))
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                }
                // This is the load-more mode for feedSource. finishLoadMore stops the paging
                // footer and the toast always appears. The empty view appears only when feedSource
                // is empty: with 20 earlier items the list stays visible, while with 0 items it is
                // covered.
                5->{
                    if (!isAdded) return
                    binding.refreshLayout.finishLoadMore()
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                    if (PageStore.feedSource.items.isEmpty()) {
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.emptyText.setText(getString(R.string.nodata))
                    }
                }
                3->{
                    if (!isAdded) return
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.refreshLayout.finishRefresh()
                    binding.emptyText.setText(getString(R.string.nodata))
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                }
                8->{
                    if (!isAdded) return
                    binding.loadingView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyText.setText(getString(R.string.nodata))
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                }

                9->{
                    if (!isAdded) return
                    binding.loadingView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyText.setText(getString(R.string.nodata))
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                }

                10->{
                    if (!isAdded) return
                    binding.loadingView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyText.setText(getString(R.string.nodata))
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                }
                6->{
                    if (!isAdded) return
                    binding.refreshLayout.finishLoadMore()
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                    // This is the same load-more handling as mode 5, but it checks newSource.
                    if (PageStore.newSource.items.isEmpty()) {
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.emptyText.setText(getString(R.string.nodata))
                    }
                }
                2->{
                    if (!isAdded) return
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.refreshLayout.finishRefresh()
                    binding.emptyText.setText(getString(R.string.nodata))
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                }
                4->{
                    if (!isAdded) return
                    binding.refreshLayout.finishLoadMore()
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                    // This is the same load-more handling as mode 5, but it checks popularSource.
                    if (PageStore.popularSource.items.isEmpty()) {
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.emptyText.setText(getString(R.string.nodata))
                    }
                }
                else ->{
                    if (!isAdded) return
                    binding.loadingView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyText.setText(getString(R.string.nodata))
                    Toast.makeText(ctx, getString(R.string.nodata), Toast.LENGTH_LONG).show()
                }
            }
        }

    }
}
