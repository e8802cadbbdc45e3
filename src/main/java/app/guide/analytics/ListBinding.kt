/*
 * Inflates fragment_list and finds its eight child views; if one is absent, it fails with the
 * resource name of the first missing view.
 */
package app.guide.analytics

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selderex.shorty.onions.R

/**
 * View binding of fragment_list.
 */
class ListBinding(
    val root: FrameLayout,
    val contentLayout: LinearLayout,
    val banner: RecyclerView,
    val refreshLayout: SmartRefreshLayout,
    val list: RecyclerView,
    val loadingView: LottieAnimationView,
    val emptyLayout: LinearLayout,
    val emptyText: TextView,
    val retryButton: Button
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ListBinding {
            val view = inflater.inflate(R.layout.fragment_list, parent, false)
            // missingId always holds the id of the lookup in progress, so when one fails the throw
            // below names exactly that view.
            var missingId = R.id.content_layout
            run {
                // return@run leaves only the run block and falls through to the throw.
                val contentLayout = view.findViewById<LinearLayout>(missingId) ?: return@run
                missingId = R.id.banner
                val banner = view.findViewById<RecyclerView>(missingId) ?: return@run
                missingId = R.id.refresh_layout
                val refreshLayout = view.findViewById<SmartRefreshLayout>(missingId) ?: return@run
                missingId = R.id.list
                val list = view.findViewById<RecyclerView>(missingId) ?: return@run
                missingId = R.id.loading_view
                val loadingView = view.findViewById<LottieAnimationView>(missingId) ?: return@run
                missingId = R.id.empty_layout
                val emptyLayout = view.findViewById<LinearLayout>(missingId) ?: return@run
                missingId = R.id.empty_text
                val emptyText = view.findViewById<TextView>(missingId) ?: return@run
                missingId = R.id.retry_button
                val retryButton = view.findViewById<Button>(missingId) ?: return@run
                // This return leaves inflate itself, because run is inline, so the throw is
                // reached only when a view is missing.
                return ListBinding(
                    view as FrameLayout, contentLayout, banner, refreshLayout, list,
                    loadingView, emptyLayout, emptyText, retryButton
                )
            }
            // If R.id.list were absent, the message would end with that id's full name in
            // package:type/entry form.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
