/*
 * Marks the tapped item as read, redraws its row through the adapter, and then opens its news in
 * the details screen with source INFO. Items without news info are only marked and redrawn.
 */
package com.obmeren.ms.ui.news

import app.news.ui.NewsListAdapter
import com.obmeren.ms.model.NewsData

class NewsReadItemClickListener(
    private val adapter: NewsListAdapter,
    private val activity: NewsReadActivity
) : NewsListAdapter.OnItemClickListener {
    override fun onItemClick(
        position: Int,
        newLocalBean: NewsData.NewsLocalBean
    ) {
        newLocalBean.isReaded = true
        adapter.notifyItemChanged(position)
        newLocalBean.newsInfo?.run {
            NewsDetailsActivity.Launcher.start(
                activity,
                this,
                NewsDetailsActivity.Launcher.NewsSource.INFO
            )
        }
    }
}
