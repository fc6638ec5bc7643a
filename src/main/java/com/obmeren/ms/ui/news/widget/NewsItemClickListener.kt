/*
 * Marks a tapped news row as read, redraws it, and opens its article with the owning view's
 * current source.
 */
package com.obmeren.ms.ui.news.widget

import android.content.Context
import app.news.ui.NewsAdapter
import com.obmeren.ms.model.NewsData
import com.obmeren.ms.ui.news.NewsDetailsActivity

class NewsItemClickListener(private val adapter: NewsAdapter,
								val context: Context,
								private val view: WeatherNewsView
): NewsAdapter.OnItemClickListener {
	override fun onItemClick(position: Int, newLocalBean: NewsData.NewsLocalBean) {
		newLocalBean.isReaded = true
		adapter.notifyItemChanged(position)
		// Rows without newsInfo are still marked read but open nothing.
		newLocalBean.newsInfo?.let {
			NewsDetailsActivity.Launcher.start(context, it, view.source)
		}
	}
}
