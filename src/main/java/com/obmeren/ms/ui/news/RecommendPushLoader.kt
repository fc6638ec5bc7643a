/*
 * Builds the recommendation list for a news detail or today-hot page from a day-by-day paper news
 * response fetched directly with execute(). The list gets optional top ad and title rows, then a
 * date header per day. Each news item except the one currently open follows, with native ad slots
 * at a fixed spacing. The list goes to onResult on the main dispatcher. A failed request or empty
 * response yields an empty list, which is still delivered.
 */
package com.obmeren.ms.ui.news

import android.content.Context
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.model.NewsData.NewsItemType
import com.obmeren.ms.model.NewsData.NewsLocalBean
import com.obmeren.ms.network.news.entity.PaperNews
import com.obmeren.ms.ui.news.NewsDetailsActivity.Launcher.NewsSource
import com.obmeren.ms.ui.weather.WeatherParticularsActivity
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obmeren.ms.ad.AdType
import app.tracking.ActivityStackManager
import app.error.NewsApiHolder
import app.util2.Logger

class RecommendPushLoader(
    private val pushSource: NewsSource,
    private val currentNewsId: Long,
    private val isPushTodayHot: Boolean,
    private val usePushTitle: Boolean,
    private val onResult: (List<NewsLocalBean>) -> Unit
) {
    suspend fun load() {
        // Paper type requested from the server for the first two sources, 0 for the rest
        val type = when (pushSource.ordinal) {
            0 -> 2
            1 -> 1
            else -> 0
        }
        // Only IOException is caught; that, a null body or null data all leave pageNews null and
        // the list empty.
        val pageNews = try {
            NewsApiHolder.api.getPaperNewsForDay(PaperNews(type)).execute()
        } catch (e: IOException) {
            null
        }?.body()?.data
        val pList = pageNews?.list
        val resultList = ArrayList<NewsLocalBean>()
        Logger.logScanner("currentNewIds 2->$currentNewsId")
        // Falls back to the application context when no activity is current; it is used only to
        // read the title string.
        val ctx: Context = ActivityStackManager.getCurrentActivity() ?: CTX.getAppContext()
        Logger.error(
            "data size:${pList?.size}",
            "dealRecommendByPush"
        )
        if (pList != null && pList.isNotEmpty()) {
            if (!isPushTodayHot) {
                val recommendKey = if (ActivityStackManager.isTopActivity(
                        WeatherParticularsActivity::class.java.name
                    )
                ) {
                    "Weather_NewsDetail_Recommend"
                } else {
                    "NewsDetail_Recommend"
                }
                Logger.logScanner("dealRecommend == $recommendKey $usePushTitle ${AdControl.canShowAd(
                        AdType.NATIVE,
                        recommendKey
                    )}",)
                // The top ad row needs both an allowed native ad and usePushTitle; the title row
                // is added for every list that is not today-hot.
                if (AdControl.canShowAd(AdType.NATIVE, recommendKey) && usePushTitle) {
                    resultList.add(NewsLocalBean(itemType = NewsItemType.TOP_AD_PUSH, newsInfo = null))
                }
                // 推荐标题
                val pushRecommendTitle = ctx.getString(R.string.App_Push_News_Recommend_Title)
                resultList.add(
                    NewsLocalBean(
                        itemType = NewsItemType.DATA_PUSH_TITLE, title = pushRecommendTitle
                    )
                )
            }
            // Holds the last date header written, so consecutive days that format to the same text
            // share one header, while non-adjacent repeats get another.
            var dateTitleDone = ""
            var adNum = 0
            // Counts the listed news items across all days
            var newsIndex = 0
            pList.forEachIndexed { _, pushNewsDataResp ->
                val pushNewsItems = pushNewsDataResp.list
                val dateL: Long = 1000
                // dayTime is taken as seconds and scaled to milliseconds; months are formatted in
                // English, for example "March 05".
                val currentDate = Date(pushNewsDataResp.dayTime * dateL)

                val time = SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(currentDate)
                if (time != dateTitleDone) {
                    resultList.add(NewsLocalBean(itemType = NewsItemType.DATA_PUSH_DATE, date = time))
                    dateTitleDone = time
                }
                pushNewsItems.forEach { pushNewsData ->
                    if (pushNewsData.newsId != currentNewsId) {
                        resultList.add(
                            NewsLocalBean(
                                itemType = NewsItemType.DATA_PUSH,
                                newsInfo = pushNewsData,
                                pushDataResId = if (isPushTodayHot) R.drawable.bg_radius12_c1 else null
                            )
                        )
                        val recommendKey00 = when {
                            ActivityStackManager.isTopActivity(
                                WeatherParticularsActivity::class.java.name
                            ) -> "Weather_NewsDetail_Recommend_List_"
                            else -> "NewsDetail_List_XX"
                        }
                        val recommendKeyOut = if (isPushTodayHot) "TodayHotNews_List_" else recommendKey00
                        // Ad permission is checked per item; when it is refused, newsIndex still
                        // advances, so later spacing counts every listed item.
                        if (AdControl.canShowAd(AdType.NATIVE, recommendKeyOut)) {
                            // 每隔6条展示广告
                            val othOffIndex = if (isPushTodayHot) {
                                if (newsIndex == 0) {
                                    adNum += 1
                                    resultList.add(
                                        NewsLocalBean(
                                            itemType = NewsItemType.AD_PUSH,
                                            newsInfo = null,
                                            adPosition = adNum
                                        )
                                    )
                                }
                                0
                            } else 1
                            if (newsIndex != 0 && (newsIndex + othOffIndex) % 6 == 0) {
                                adNum += 1
                                resultList.add(
                                    NewsLocalBean(itemType = NewsItemType.AD_PUSH, newsInfo = null, adPosition = adNum)
                                )
                            }
                        }
                        newsIndex++
                    }
                }
            }
        }
        // The list is delivered on the main dispatcher even when empty, so the caller is told
        // about failed and empty fetches too.
        withContext(Dispatchers.Main) {
            onResult.invoke(resultList)
        }
    }
}
