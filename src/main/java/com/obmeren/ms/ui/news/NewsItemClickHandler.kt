/*
 * Click listener for the news adapter that opens the details screen for the tapped item, tagged as
 * coming from the hot news list; items without a newsInfo are ignored.
 */
package com.obmeren.ms.ui.news

import com.obmeren.ms.model.NewsData
import app.news.ui.NewsAdapter

class NewsItemClickHandler(
    private val activity: HotNewsActivity
) : NewsAdapter.OnItemClickListener {

    override fun onItemClick(position: Int, newLocalBean: NewsData.NewsLocalBean) {
        val newsInfo = newLocalBean.newsInfo ?: return
        NewsDetailsActivity.start(
            activity,
            newsInfo,
            NewsDetailsActivity.Launcher.NewsSource.HotNewsList,
            NoOpUnitAction
        )
    }

}
