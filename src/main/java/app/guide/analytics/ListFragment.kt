/*
 * Wires a grid and a banner to PageStore: each fetch passes an offset and a code to two handler
 * objects, updateList puts the returned page into the adapters, and a companion field keeps the
 * last page for other code.
 */
package app.guide.analytics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.gallery.PhotoAdapter
import app.guide.ads.PageStore
import com.bytedance.sdk.shortplay.api.ShortPlay
import core.AppComponents
import prefs.PhotoItem

/**
 * A list tab: the dramas of one PageStore source, pulled to refresh and loaded page by page;
 * with [BANNER] set, the first dramas also run as a looping banner.
 */
open class ListFragment : Fragment() {

    lateinit var binding: ListBinding
    lateinit var adapter: PhotoAdapter
    lateinit var bannerAdapter: PhotoAdapter

    val ctx: Context get() = requireContext()

    open val source: Int get() = requireArguments().getInt(SOURCE)

    /**
     * NEW asks for 14 items a page and the other lists for 6; offsets are divided by this to find
     * the page.
     */
    private val pageSize: Int get() = if (source == PageStore.NEW) 14 else 6

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBinding.inflate(inflater, container)
        adapter = PhotoAdapter(ctx)
        binding.list.layoutManager = GridLayoutManager(ctx, 3)
        binding.list.adapter = adapter
        // looping lets banner positions run past the list; ItemClickListener maps them back with a
        // modulo.
        bannerAdapter = PhotoAdapter(ctx).apply { looping = true }
        binding.banner.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        binding.banner.adapter = bannerAdapter
        PagerSnapHelper().attachToRecyclerView(binding.banner)
        // The code tells the handlers which load this is: for FEED (2), a pull-to-refresh sends 2,
        // load-more sends 5 and the first load sends 8.
        binding.refreshLayout.setOnRefreshListener { fetch(0, source) }
        // The offset is the count already shown, so with 12 items and size 6 the next request is
        // page 3.
        binding.refreshLayout.setOnLoadMoreListener { fetch(adapter.listSize, source + 3) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (adapter.listSize == 0) load()
    }

    open fun load() = fetch(0, source + 6)

    /** Loads the list again from its first page; the first load when nothing is shown yet. */
    fun refresh() {
        // Without a view the adapters and binding may be unset or stale, so nothing is fetched.
        if (view == null) return
        if (adapter.listSize == 0) load() else fetch(0, source)
    }

    fun fetch(offset: Int, code: Int) {
        val primary = AppComponents.get().settings().enabled
        val onResult = ListResultHandler(this, code)
        val onError = StateUpdater(this, code)
        when (source) {
            PageStore.POPULAR -> PageStore.fetchPopular(offset, pageSize, onResult, onError, primary)
            PageStore.FEED -> PageStore.fetchFeed(offset, pageSize, onResult, onError, primary)
            else -> PageStore.fetchNew(offset, pageSize, onResult, onError, primary)
        }
    }

    fun updateList(isRefresh: Boolean, list: List<*>) {
        val photos = list.map { PhotoItem(it as ShortPlay) }
        // Only a refresh clears the list; a later page is appended after what is shown.
        if (isRefresh) adapter.items.clear()
        adapter.items.addAll(photos)
        adapter.notifyDataSetChanged()
        binding.contentLayout.visibility = View.VISIBLE
        // The banner changes only on a refresh of a tab created with BANNER, and it takes at most
        // the first 5 items.
        if (isRefresh && arguments?.getBoolean(BANNER) == true) {
            bannerAdapter.items.clear()
            bannerAdapter.items.addAll(photos.take(BANNER_SIZE))
            bannerAdapter.notifyDataSetChanged()
            binding.banner.visibility = View.VISIBLE
        }
        // Keeps only the page just received, not everything in the adapter.
        cachedItems = list
    }

    companion object {
        const val SOURCE = "source"
        const val BANNER = "banner"
        const val BANNER_SIZE = 5

        /** The list last shown by any list tab. */
        var cachedItems: List<*> = emptyList<Any>()
            private set
    }
}
