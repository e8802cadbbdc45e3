package app.guide.analytics

import android.widget.LinearLayout
import app.guide.ads.PageStore
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ListResultHandler(@JvmField val fragment: ListFragment, @JvmField val branch: Int) : Function3<List<*>, Boolean, Int, Unit> {
    override fun invoke(list: List<*>, enabled: Boolean, position: Int) {
        val companion = ListFragment.cachedItems
        when (branch) {
            0 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.loadingView as LottieAnimationView).setVisibility(8)
                if (list.isEmpty()) {
                    if (PageStore.thirdSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(true, list)
            }
            1 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).p()
                if (list.isEmpty()) {
                    if (PageStore.firstSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(true, list)
            }
            2 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).p()
                if (list.isEmpty()) {
                    if (PageStore.secondSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(true, list)
            }
            3 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).p()
                if (list.isEmpty()) {
                    if (PageStore.thirdSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(true, list)
            }
            4 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).n()
                if (list.isEmpty()) {
                    if (PageStore.firstSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(false, list)
            }
            5 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).n()
                if (list.isEmpty()) {
                    if (PageStore.secondSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(false, list)
            }
            6 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).n()
                if (list.isEmpty()) {
                    if (PageStore.thirdSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(false, list)
            }
            7 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.loadingView as LottieAnimationView).setVisibility(8)
                if (list.isEmpty()) {
                    if (PageStore.firstSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(true, list)
            }
            8 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.loadingView as LottieAnimationView).setVisibility(8)
                if (list.isEmpty()) {
                    if (PageStore.secondSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(true, list)
            }
            9 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.loadingView as LottieAnimationView).setVisibility(8)
                if (list.isEmpty()) {
                    if (PageStore.thirdSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(true, list)
            }
            10 -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.loadingView as LottieAnimationView).setVisibility(8)
                if (list.isEmpty()) {
                    if (PageStore.firstSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(true, list)
            }
            else -> {
                if (!fragment.isAdded) return
                var views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.loadingView as LottieAnimationView).setVisibility(8)
                if (list.isEmpty()) {
                    if (PageStore.secondSource.items.isEmpty()) {
                        var views2 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        (views2.emptyLayout as LinearLayout).setVisibility(0)
                        var views3 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                        views3.emptyText.setText(fragment.getString(R.string.comic_list_empty))
                        return
                    }
                    return
                }
                views = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views.refreshLayout as SmartRefreshLayout).x(enabled)
                var views4 = fragment.binding ?: throw UninitializedPropertyAccessException("")
                (views4.emptyLayout as LinearLayout).setVisibility(8)
                fragment.updateList(true, list)
            }
        }
    }
}
