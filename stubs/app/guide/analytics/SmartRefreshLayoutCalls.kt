// Stand-in for SmartRefreshLayout's obfuscated members p()/n()/x(Boolean): the real library's finishRefresh, finishLoadMore and setEnableLoadMore.
package app.guide.analytics

import com.scwang.smart.refresh.layout.SmartRefreshLayout

fun SmartRefreshLayout.p() = finishRefresh()

fun SmartRefreshLayout.n() = finishLoadMore()

fun SmartRefreshLayout.x(enabled: Boolean) = setEnableLoadMore(enabled)
