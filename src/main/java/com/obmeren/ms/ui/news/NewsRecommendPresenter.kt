/*
 * Builds a recommendation list on the IO dispatcher from location-based local news. It skips read
 * items, adds native ad rows, and hands the list to a callback on the main thread. pageToken moves
 * paging along between fetches, and loadRecommendData calls itself to fetch again until the list
 * reaches limit or offset reaches maxOffset.
 */
package com.obmeren.ms.ui.news

import com.obmeren.ms.ad.AdType
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.model.NewsData
import app.ui.view.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prinelor.PrineLor
import app.util2.Logger

class NewsRecommendPresenter {
    /**
     * Holds the token returned by the previous fetch and sends it with the next one. It is
     * overwritten even when the fetch returns null.
     */
    var pageToken: String? = null
    var offset: Int = 0
    var limit: Int = 0
    var hasMore = false

    fun loadRecommendData(
        limit: Int,
        offset: Int,
        maxOffset: Int,
        recommendList: MutableList<NewsData.NewsLocalBean>,
        owner: LifecycleOwner?,
        recommendInvoke: (List<NewsData.NewsLocalBean>) -> Unit
    ) {
        (owner?.lifecycleScope ?: AppScope).launch(Dispatchers.IO) {
            val coordinate = PrineLor.getCurrentCoordinates()
            val localNewsList = NewsData.getLocalNewsList(
                coordinate.second,
                coordinate.first,
                pageToken
            )
            pageToken = localNewsList?.token
            // These counters restart on every call, so ad positions begin again at 1 for each
            // fetch.
            var itemCounter = 0
            var adCounter = 0
            for (bean in localNewsList?.newsBeanList.orEmpty()) {
                if (!bean.isReaded) {
                    if (itemCounter == 0 && AdControl.canShowAd(AdType.NATIVE, "")) {
                        recommendList.add(
                            NewsData.NewsLocalBean(
                                NewsData.NewsItemType.AD_Native1,
                                adPosition = ++adCounter
                            )
                        )
                    }
                    recommendList.add(bean)
                    // Places an ad after every tenth unread item. When itemCounter is 9, (9 + 1) %
                    // 10 == 0, so the ad follows the tenth item.
                    if (((itemCounter + 1) % 10).rem(10) == 0 && AdControl.canShowAd(AdType.NATIVE, "")) {
                        recommendList.add(
                            NewsData.NewsLocalBean(
                                NewsData.NewsItemType.AD_Native1,
                                adPosition = ++adCounter
                            )
                        )
                    }
                    // limit counts ad rows too, so the loop stops as soon as the shared list is
                    // full.
                    if (recommendList.size >= limit) {
                        break
                    }
                    itemCounter++
                }
            }
            Logger.logScanner("recommendList======================" + recommendList.size)
            // Each retry launches a new coroutine with offset + 1 and appends to the same list.
            // This one then returns without delivering, so only the last call invokes the
            // callback.
            if (recommendList.size < limit.toInt() && offset < maxOffset) {
                loadRecommendData(
                    limit,
                    offset + 1,
                    maxOffset,
                    recommendList,
                    owner,
                    recommendInvoke
                )
                return@launch
            }
            withContext(Dispatchers.Main) {
                recommendInvoke(recommendList)
            }
        }
    }

    data class RecommendListState(
        var success: Boolean = true,
        var hasItems: Boolean = true,
        val refresh: Boolean,
        var items: List<NewsData.NewsLocalBean>? = null
    ) {
        override fun toString(): String = ""
    }

    companion object {
        /**
         * Runs RecommendPushLoader on the IO dispatcher, in the owner's lifecycle scope when an
         * owner is given and in AppScope otherwise.
         */
        @JvmStatic
        fun loadRecommendBySource(
            source: NewsDetailsActivity.Launcher.NewsSource,
            newsId: Long,
            refresh: Boolean,
            owner: LifecycleOwner?,
            recommendInvoke: (List<NewsData.NewsLocalBean>) -> Unit
        ) {
            (owner?.lifecycleScope ?: AppScope).launch(Dispatchers.IO) {
                RecommendPushLoader(source, newsId, refresh, true, recommendInvoke).load()
            }
        }
    }
}
