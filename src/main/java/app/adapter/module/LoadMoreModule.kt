package app.adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

/**
 * 加载更多功能模块
 */
internal class LoadMoreModule(adapter: BaseQuickAdapter<*, *>) {

    var loadMoreStatus = LoadMoreStatus.Complete
    val loadMoreView: BaseLoadMoreView = AdFailureHandler.defaultLoadMoreView
    /**
     * Fixed at true, so load more cannot be turned off through this module.
     */
    val enableLoadMore = true

    @Suppress("MemberVisibilityCanBePrivate")
    val adapter = adapter


}
