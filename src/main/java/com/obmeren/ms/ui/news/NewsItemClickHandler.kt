package com.obmeren.ms.ui.news

import com.obmeren.ms.model.NewsData
import newslist.NewsListAdapter

class NewsItemClickHandler(
    private val activity: HotNewsActivity
) : NewsListAdapter.NewsItemClickListener {

    override fun onNewsItemClick(newLocalBean: NewsData.NewsLocalBean) {
        // Items without newsInfo are ignored. Others open details tagged with the hot news list as
        // source.
        val newsInfo = newLocalBean.newsInfo ?: return
        NewsDetailsActivity.start(
            activity,
            newsInfo,
            NewsDetailsActivity.Companion.NewsSource.HotNewsList,
            NoOpUnitAction
        )
    }

}
