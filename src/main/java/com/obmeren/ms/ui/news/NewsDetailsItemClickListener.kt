/*
 * Opens the tapped item's news in the details screen, using this activity's source, and passes a
 * lambda that finishes this activity. Items without news info do nothing.
 */
package com.obmeren.ms.ui.news

import app.news.ui.NewsListAdapter
import com.obmeren.ms.model.NewsData

class NewsDetailsItemClickListener(
    private val activity: NewsDetailsActivity
) : NewsListAdapter.OnItemClickListener {
    override fun onItemClick(
        position: Int,
        newLocalBean: NewsData.NewsLocalBean
    ) {
        newLocalBean.newsInfo?.run {
            NewsDetailsActivity.Launcher.start(
                activity,
                this,
                activity.getSource()
            ) { activity.finish() }
        }
    }
}
