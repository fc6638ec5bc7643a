/*
 * Loads one page of twelve stored news rows from the local database, parses each row's JSON into
 * NewsInfo, mixes in native ad rows, and passes a NewsLoadResult to the callback on the main
 * thread. All page and ad counters live in the shared NewsListPagingState, so each call continues
 * where the last one stopped, and a refresh starts them over.
 */
package com.obmeren.ms.ui.news

import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.NewsData
import com.obmeren.ms.network.news.entity.NewsInfo
import app.ads.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadNewsData(
    refresh: Boolean,
    state: NewsListPagingState,
    onResult: (NewsListPagingState.NewsLoadResult) -> Unit
) {
    if (refresh) {
        state.page = 1
        state.itemCounter = 0
        state.adCounter = 0
    }
    // Page 1 reads from offset 0 and page 3 from offset 24. The page number moves forward even
    // when the query returns null.
    val offset = (state.page - 1) * 12
    val newsDao = DataDatabase.getInstance().getNewsDao()
    val newsEntities = newsDao.queryNewsByPage(12, offset)
    state.page++
    val result = NewsListPagingState.NewsLoadResult(refresh = refresh)
    if (newsEntities != null) {
        val items = mutableListOf<NewsData.NewsLocalBean>()
        newsEntities.forEachIndexed { _, entity ->
            val newsInfo = GsonHolder.getGson().fromJson(entity.newsContent, NewsInfo::class.java)
            items.add(
                NewsData.NewsLocalBean(
                    NewsData.NewsItemType.DATA,
                    newsInfo,
                    true,
                )
            )
            // itemCounter carries over between pages, so an ad follows every third item counted
            // overall, not per page.
            state.itemCounter++
            if (((state.itemCounter) % 3) == 0 && AdControl.canShowAd(AdType.NATIVE, "News_Read_List_")) {
                items.add(
                    NewsData.NewsLocalBean(
                        NewsData.NewsItemType.AD_Native1_2,
                        adPosition = ++state.adCounter,
                    )
                )
            }
        }
        // A page that yields fewer than three rows gets one more ad at its end.
        if (items.isNotEmpty() && items.size < 3 && AdControl.canShowAd(AdType.NATIVE, "News_Read_List_")) {
            items.add(
                NewsData.NewsLocalBean(
                    NewsData.NewsItemType.AD_Native1_2,
                    adPosition = ++state.adCounter,
                )
            )
        }
        // A null query result marks the load as failed. An empty page still counts as a success,
        // but with no items.
        if (items.isNotEmpty()) {
            result.items = items
        } else {
            result.hasItems = false
        }
    } else {
        result.success = false
        result.hasItems = false
    }
    withContext(Dispatchers.Main) {
        onResult(result)
    }
    // loading is cleared only after the callback has run on the main thread.
    state.loading = false
}
