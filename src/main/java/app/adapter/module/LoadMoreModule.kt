package app.adapter.module

import adapter.BaseQuickAdapter
import loadmore.LoadMoreStatus
import loadmore.LoadMoreView

/**
 * 加载更多功能模块
 */
internal class LoadMoreModule(adapter: BaseQuickAdapter<*, *>) {

    var loadMoreStatus = LoadMoreStatus.Complete
    val loadMoreView: LoadMoreView = AdFailureHandler.defaultLoadMoreView
    /**
     * Fixed at true, so load more cannot be turned off through this module.
     */
    val enableLoadMore = true

    @Suppress("MemberVisibilityCanBePrivate")
    val adapter = adapter


}
