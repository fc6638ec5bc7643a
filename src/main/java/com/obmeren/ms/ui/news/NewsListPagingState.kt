/*
 * Paging state shared across loadNewsData calls: the next page, a loading flag, and the running
 * item and ad counters, plus the result type.
 */
package com.obmeren.ms.ui.news

import com.obmeren.ms.model.NewsData

class NewsListPagingState {
    var page: Int = 1
    var loading: Boolean = false
    var itemCounter: Int = 0
    var adCounter: Int = 0

    data class NewsLoadResult(
        var success: Boolean = true,
        var hasItems: Boolean = true,
        val refresh: Boolean,
        var items: List<NewsData.NewsLocalBean>? = null
    ) {
        override fun toString(): String = ""
    }
}
