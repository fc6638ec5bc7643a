/*
 * Fetches news lists and single articles through NewsApiHolder and keeps each article viewed by id
 * as JSON in the local news table, stamped with the time it was stored. getNewsInfo reads that
 * table first and calls requestNewsInfo only on a miss, saving what it gets back. getLocalNewsList
 * checks the same table to mark list items as read, and deleteBefore30DaysData removes rows by
 * their stored time. parseContent splits article text around image tags into TEXT and IMAGE items
 * for a multi-type list.
 */
package com.obmeren.ms.model

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.news.NewsEntity
import com.obmeren.ms.network.news.entity.LocalNewsReq
import com.obmeren.ms.network.news.entity.NewsInfo
import com.obmeren.ms.network.news.entity.NewsInfoList
import com.obmeren.ms.network.news.entity.NewsInfoListResp
import com.obmeren.ms.network.news.entity.NewsInfoReq
import com.obmeren.ms.network.news.entity.NewsInfoResp
import time.Clock
import java.util.SortedMap
import java.util.TreeMap
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.ads.GsonHolder
import app.error.NewsApiHolder

object NewsData {

    /**
     * TreeMap keeps the keys 0, 1 and 2 in ascending order, so iteration and firstKey/lastKey
     * follow key order.
     */
    val mapBgResList: SortedMap<Int, Int> = TreeMap(
        mapOf(
            0 to R.drawable.news_text_bg_1,
            1 to R.drawable.news_text_bg_2,
            2 to R.drawable.news_text_bg_3,
        )
    )

    enum class NewsType(val type: Int) {
        Health(13),
    }

    enum class NewsItemType(val type: Int) {
        DATA(1),
        AD_Native9(2),
        AD_Native9_1(3),
        AD_Native1(4),
        DATA_PUSH(6),
        DATA_PUSH_TITLE(7),
        DATA_PUSH_DATE(8),
        AD_PUSH(9),
        TOP_AD_PUSH(10),
        AD_Native1_2(11)
    }

    data class NewsLocalBean(
        val itemType: NewsItemType,
        var newsInfo: NewsInfo? = null,
        var isReaded: Boolean = false,
        val adPosition: Int = 0,
        var fromSource: Boolean = false,
        var title: String = "",
        var date: String = "",
        var pushDataResId: Int? = null
    ) {
        override fun toString(): String {
            return ""
        }
    }

    data class NewsLocalData(
        var token: String?,
        var newsBeanList: List<NewsLocalBean>
    )

    /**
     * 30L makes the product a Long: 30 * 24 * 60 * 60 * 1000 is 2,592,000,000, which is above
     * Int.MAX_VALUE of 2,147,483,647 and would overflow as Int arithmetic.
     */
    suspend fun deleteBefore30DaysData() {
        val newsDao = DataDatabase.getInstance().getNewsDao()
        val timeMLs = Clock.currentTimeMillis()
        val deleteBeforeTime = timeMLs - 30L * 24 * 60 * 60 * 1000
        newsDao.deleteByTime(deleteBeforeTime)
    }

    /**
     * Returns the cached copy when a row exists for newsId. Otherwise it fetches the article,
     * stores it, and returns null only when requestNewsInfo returns null.
     */
    suspend fun getNewsInfo(
        newsId: Long,
    ): NewsInfo? {
        val newsDao = DataDatabase.getInstance().getNewsDao()
        var newsInfo: NewsInfo?
        val newsEntity = newsDao.queryNewsEntity(newsId)
        if (newsEntity != null) {
            newsInfo = GsonHolder.getGson().fromJson(newsEntity.newsContent, NewsInfo::class.java)
        } else {
            val newsInfoResp = requestNewsInfo(
                newsId
            ) ?: return null
            newsInfo = newsInfoResp.newsInfo
            // The time stored here is the one deleteBefore30DaysData compares against, so a row
            // ages from its last fetch.
            val newsContent: String = GsonHolder.getGson().toJson(newsInfoResp.newsInfo)
            val timeMLs = Clock.currentTimeMillis()
            newsDao.insertOrUpdate(
                NewsEntity(
                    newsId, newsContent, timeMLs
                )
            )
        }
        return newsInfo
    }

    suspend fun requestNewsInfo(
        newsId: Long
    ): NewsInfoResp? {
        val ret = NewsApiHolder.instance.tryResult { getNewsInfo(NewsInfoReq(newsId)) }
        // Only a call without error that carries data counts as a result
        val response = ret.data
        if (ret.error == null && response != null) {
            response.data?.let { return it }
        }
        return null
    }

    /**
     * Same error and data check as requestNewsInfo, for the location-based list. Lat, lon and
     * token are passed as given, including nulls.
     */
    suspend fun requestLocalNewsList(
        lat: Double? = null,
        lon: Double? = null,
        token: String? = null
    ): NewsInfoListResp? {
        val ret = NewsApiHolder.instance.tryResult { getLocalNews(LocalNewsReq(token, lat, lon)) }
        val response = ret.data
        if (ret.error == null && response != null) {
            response.data?.let { return it }
        }
        return null
    }

    suspend fun requestNewsPushList(
        token: String? = null
    ): NewsInfoListResp? {
        val ret = NewsApiHolder.instance.tryResult { getNewsForPush(NewsInfoList(2, token)) }
        val response = ret.data
        if (ret.error == null && response != null) {
            response.data?.let { return it }
        }
        return null
    }

    /**
     * Returns null only when the request fails. A response with a null list still gives a
     * NewsLocalData with that token and an empty bean list.
     */
    suspend fun getLocalNewsList(
        lat: Double? = null,
        lon: Double? = null,
        token: String? = null
    ): NewsLocalData? {
        val contentList = ArrayList<NewsLocalBean>()
        val newsInfoList = requestLocalNewsList(
            lat, lon, token
        )
        if (newsInfoList == null) {
            return null
        } else {
            newsInfoList.list?.forEach { bean ->
                val newsDao = DataDatabase.getInstance().getNewsDao()
                // An item counts as read when its id is in the article table, which getNewsInfo
                // fills when an article is opened.
                val isReaded = newsDao.hasNewsWithId(bean.newsId)
                contentList.add(
                    NewsLocalBean(
                        itemType = NewsItemType.DATA, newsInfo = bean, isReaded = isReaded
                    )
                )
            }
            val newsLocalData = NewsLocalData(newsInfoList.token, contentList)
            return newsLocalData
        }
    }

    enum class ContentItemType(val type:Int) {
        TEXT(1),
        IMAGE(2),
        AD(3),
    }
    /**
     * itemType is the enum ordinal (TEXT 0, IMAGE 1, AD 2), not the type field.
     */
    class NewsContentMulti(val contentItemType: ContentItemType, var content: String,var placeId:String="") : MultiItemEntity {
        override val itemType: Int
            get() = contentItemType.ordinal
    }

    /**
     * Null or empty input gives an empty list. Text with no image tag gives a single TEXT item.
     */
    fun parseContent(content: String?): List<NewsContentMulti>{
        if (content==null) return ArrayList()
        // Group 1 holds the src value inside single or double quotes. Only the lowercase "<image"
        // form with some attribute text before '>' matches.
        val pattern = "<image[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>".toRegex()
        val results = pattern.findAll(content)
        val results2 = ArrayList<NewsContentMulti>()
        // ret is the index just after the previous match, where the next text segment starts.
        var ret = 0
        results.forEach { match->
            val startIndex = match.range.first
            val endIndex = match.range.last
            val textBefore = content.substring(ret, startIndex)
            val imageSrc = match.groupValues[1]
            // Example: "ab<image src='x.png'>cd" matches the range 2..20, so the loop adds TEXT
            // "ab" and IMAGE "x.png" and ret becomes 21.
            ret = endIndex+1

            if (textBefore.length>0){
                results2.add(NewsContentMulti(ContentItemType.TEXT,textBefore) )
            }

            results2.add(NewsContentMulti(ContentItemType.IMAGE,imageSrc))
        }
        // Continuing the example, 21 < 23 adds TEXT "cd". When the content ends with a tag, ret
        // equals the length and nothing more is added.
        if (ret < content.length){
            val textAfter = content.substring(ret )
            if (textAfter.length>0){
                results2.add(NewsContentMulti(ContentItemType.TEXT,textAfter) )
            }
        }


        return results2
    }

}
