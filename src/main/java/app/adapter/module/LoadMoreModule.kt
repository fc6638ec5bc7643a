/*
 * Holds load-more state for one adapter: a status that starts at Complete, the default load-more
 * view, and an enabled flag fixed at true.
 */
package app.adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModuleConfig

/**
 * 加载更多功能模块
 */
internal class LoadMoreModule(adapter: BaseQuickAdapter<*, *>) {

    var loadMoreStatus = LoadMoreStatus.Complete
    /**
     * Read once from LoadMoreModuleConfig when the module is constructed.
     */
    val loadMoreView: BaseLoadMoreView = LoadMoreModuleConfig.defLoadMoreView
    val enableLoadMore = true

    @Suppress("MemberVisibilityCanBePrivate")
    val adapter = adapter


}
