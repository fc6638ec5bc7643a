/*
 * A click listener object that opens the news details screen for one hot-news item, using the
 * holder's item-view context and the Home source; a click on an item whose info is null does
 * nothing.
 */
package com.obmeren.ms.ui.widget

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obmeren.ms.ui.news.NewsDetailsActivity

class NewsItemClickHandler(
    private val holder: BaseViewHolder,
    private val item: HotNewsView.HotNewsItem,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        NewsDetailsActivity.Launcher.start(
            holder.itemView.context,
            item.info ?: return,
            NewsDetailsActivity.Launcher.NewsSource.Home
        )
    }
}
