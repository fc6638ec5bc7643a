/*
 * Builds the list of news to push for one category. Each query starts from a list cached per
 * category and country, refetched from the paper-news API when the last fetch time is not on the
 * same day as now. Items are merged with stored read and push state, unseen ones ahead of read or
 * already pushed ones; the whole list is cached back, the fetch time saved, and the first pageSize
 * items returned.
 */
package com.obmeren.ms.ui.news

import android.app.KeyguardManager
import android.content.Context
import app.news.NewsCategory
import time.Clock
import java.io.IOException
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.CTX
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.news.NewsInfoDetailEntity
import com.obmeren.ms.model.news.NewsPushStatusEntity
import com.obmeren.ms.network.news.entity.NewsInfo
import com.obmeren.ms.network.news.entity.PaperNews
import com.tencent.mmkv.MMKV
import app.error.NewsApiHolder
import app.util2.DateUtils
import app.util2.LocaleProvider
import app.util2.Logger
import app.util2.Preferences
import java.lang.ref.SoftReference

object NewsRepository {

    const val TAG = "NewsRepository"

    /**
     * With pageSize 0 or less this returns an empty list at once. Otherwise it queries; an empty
     * second value from the query ends the loop, so the result may hold fewer than pageSize items.
     */
    suspend fun getPushData(g: NewsCategory, pageSize: Int = 3, forceRefresh: Boolean = false): ArrayList<NewsInfoDetailEntity> {
        var list = arrayListOf<NewsInfoDetailEntity>()
        if (list.size >= pageSize) {
            return list
        }
        do {
            val queryResult = queryPushNews(g, pageSize, forceRefresh)
            list = queryResult.first
            Logger.debug("getPushData result_${g}_${forceRefresh}_${list.size}", "getPushData")
            if (queryResult.second.isEmpty()) {
                break
            }
            if (list.size >= pageSize) {
                return list
            }
        } while (true)
        return list
    }

    suspend fun queryPushNews(g: NewsCategory, pageSize: Int, forceRefresh: Boolean): Pair<ArrayList<NewsInfoDetailEntity>, String> {
        val curCachedData = getCachedNews(g)
        // Uses the same category and country suffix as the cache key, so the fetch time and the
        // cached list are kept per pair.
        val prefKey = "last_pager_news_time_${g.name}_${LocaleProvider.getSystemLocale().country}"
        val now = Clock.currentTimeMillis()
        val lastTime = try {
            val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
            mmkv.decodeLong(prefKey)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        val isSameDay = DateUtils.isSameDay(now, lastTime)
        var list: ArrayList<*>? = if (isSameDay) curCachedData else null
        if (!isSameDay) {
            // The request type comes from the category's ordinal: ordinal 3 sends 1, ordinal 4
            // sends 2, every other ordinal sends 0.
            val newType = when (g.ordinal) {
                3 -> 1
                4 -> 2
                else -> 0
            }
            val response = try {
                // A synchronous call; an IOException leaves the list null, which is then handled
                // as empty.
                NewsApiHolder.api.getPaperNews(PaperNews(newType)).execute().body()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            val data = response?.data
            list = data?.list
        }
        // Returning before the time is written means an empty result on a new day is fetched again
        // on the next call.
        if (list.isNullOrEmpty()) {
            return Pair(arrayListOf(), "")
        }

        val showedList = arrayListOf<NewsInfoDetailEntity>()
        val readedList = arrayListOf<NewsInfoDetailEntity>()
        list.forEach { newsInfo ->
            val caughtNews: NewsInfoDetailEntity
            // API items are converted and keep any stored isRead and readTime before being
            // upserted, so a refetch keeps read state; cached items are already entities.
            if (newsInfo is NewsInfo) {
                caughtNews = newsInfo.convert()
                val existDetail = DataDatabase.getInstance().getNewsInfoDetailDao().queryForId(caughtNews.newsId)
                caughtNews.isRead = existDetail?.isRead
                caughtNews.readTime = existDetail?.readTime
                DataDatabase.getInstance().getNewsInfoDetailDao().insertOrUpdate(caughtNews)
            } else {
                caughtNews = newsInfo as NewsInfoDetailEntity
            }
            val entity = DataDatabase.getInstance().getNewsInfoDetailDao().queryForId(caughtNews.newsId)
            // Read news goes to the tail list and skips the push-status check.
            if (entity?.isRead == 1) { //already readed
                Logger.debug("Push新闻：已阅读过 ${caughtNews.newsId}", TAG)
                readedList.add(caughtNews)
                return@forEach
            }
            val pushStatus = DataDatabase.getInstance().getNewsPushStatusDao().query(caughtNews.newsId, g.code)
            if (pushStatus != null && pushStatus.isShowed == 1) {
                Logger.debug("Push新闻：已推送过 ${caughtNews.newsId}", TAG)
                readedList.add(caughtNews)
            } else { //had never showed before
                try {
                    val context = CTX.getContext()
                    var isLocked = false
                    try {
                        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        isLocked = keyguardManager.isKeyguardLocked
                    } catch (e: Exception) {
                    }
                    // Only while the keyguard is locked is the push image loaded, blocking until
                    // Glide returns a 500x500 bitmap; it is held softly, and any failure still
                    // keeps the item.
                    if (isLocked) {
                        val preImageLoader = Glide.with(CTX.getContext()).asBitmap().load(caughtNews.getPushPreImage())
                        val pushPreImageBmp = preImageLoader.submit(500, 500).get()
                        caughtNews.imageBmp = SoftReference(pushPreImageBmp)
                    }
                } catch (e: Exception) {

                }
                showedList += caughtNews
                // Only a forced refresh marks the item as pushed, so other queries can return the
                // same items again.
                if (forceRefresh) {
                    DataDatabase.getInstance().getNewsPushStatusDao().insertOrUpdate(
                        NewsPushStatusEntity(caughtNews.newsId, g.code, Clock.currentTimeMillis(), 1)
                    )
                }
            }
        }
        if (readedList.isNotEmpty()) { //append readed news
            showedList.addAll(readedList)
        }
        // The whole merged list is cached, not just the returned page, so a later same-day call
        // can reorder it by newer read and push state.
        Preferences.putObjectSync(showedList, "last_pager_news_${g.name}_${LocaleProvider.getSystemLocale().country}", false)
        //update refresh time
        try {
            val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
            mmkv.encode(prefKey, Clock.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val retList = ArrayList(showedList.take(pageSize))
        return Pair(retList, "")
    }

    /**
     * Reads the list written by queryPushNews for this category and country, or a new empty list
     * when none is stored.
     */
    fun getCachedNews(g: NewsCategory): ArrayList<NewsInfoDetailEntity> {
        return Preferences.getObject(
            "last_pager_news_${g.name}_${LocaleProvider.getSystemLocale().country}",
            object : TypeToken<ArrayList<NewsInfoDetailEntity>>() {},
            false,
            {
                arrayListOf<NewsInfoDetailEntity>()
            }
        ) as ArrayList<NewsInfoDetailEntity>
    }
}
