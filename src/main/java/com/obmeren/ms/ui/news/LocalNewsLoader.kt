/*
 * Loads one page of local news for a location and turns it into a list state, keeping paging state
 * on the shared presenter: the page token, a running item offset and an ad counter. A forced
 * refresh clears that state before the fetch. Each item is then copied, native ad entries are
 * inserted by the running offset, and the state goes to onResult on the main dispatcher.
 */
package com.obmeren.ms.ui.news

import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.model.NewsData
import com.obmeren.ms.model.NewsData.NewsItemType
import com.obmeren.ms.model.NewsData.NewsLocalBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obmeren.ms.ad.AdType

class LocalNewsLoader(
    private val isForceRefresh: Boolean,
    private val loaderManager: NewsRecommendPresenter,
    private val lat: Double?,
    private val lng: Double?,
    private val scene: String,
    private val onResult: (NewsRecommendPresenter.RecommendListState) -> Unit
) {
    suspend fun load() {
        if (isForceRefresh) {
            loaderManager.pageToken = null
            loaderManager.offset = 0
            loaderManager.limit = 0
        }
        val localNewsList: NewsData.NewsLocalData? = NewsData.getLocalNewsList(lat, lng, loaderManager.pageToken)
        val state = NewsRecommendPresenter.RecommendListState(refresh = isForceRefresh)
        loaderManager.pageToken = localNewsList?.token
        if (localNewsList != null) {
            val localList = ArrayList<NewsLocalBean>()
            localNewsList.newsBeanList.forEachIndexed { _, it ->
                localList.add(it)
                // The offset runs across pages, so an ad follows the 10th, 20th and later items
                // overall; after a 7-item first page, the next page gets its ad after its 3rd
                // item.
                if ((loaderManager.offset + 1) % 10 == 0) {
                    if (AdControl.canShowAd(AdType.NATIVE, scene)){
                        loaderManager.limit++
                        localList.add(
                            NewsLocalBean(
                                itemType = NewsItemType.AD_Native9_1,
                                adPosition = loaderManager.limit
                            )
                        )
                    }
                }
                loaderManager.offset++
            }
            state.success = true
            // hasItems stays false when the response carried no next token, even if items came
            // back.
            state.hasItems =
                !(loaderManager.pageToken.isNullOrEmpty() || localList.isEmpty())
            if (localList.isNotEmpty()) {
                state.items = localList
            } else {
                state.hasItems = false
            }
        } else {
            state.success = false
            state.hasItems = false
        }
        withContext(Dispatchers.Main) {
            onResult.invoke(state)
        }
        // This is set only after the callback returns, so code inside onResult still sees the
        // earlier value.
        loaderManager.hasMore = false
    }
}
