/*
 * Saves one NewsInfo as JSON: run() serializes it with the shared Gson, stamps the current time
 * and passes a NewsEntity keyed by the news id to the news DAO's insertOrUpdate.
 */
package com.obmeren.ms.ui.news

import time.Clock
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.news.NewsEntity
import com.obmeren.ms.network.news.entity.NewsInfo
import app.ads.GsonHolder

class InsertNewsCoroutine(
    private val newsInfo: NewsInfo
) {

    suspend fun run() {
        val newsDao = DataDatabase.getInstance().getNewsDao()
        val newsId = newsInfo.newsId
        val infoToString = GsonHolder.getGson().toJson(newsInfo)
        val now = Clock.currentTimeMillis()

        val entity = NewsEntity(newsId, infoToString, now)
        newsDao.insertOrUpdate(entity)
    }

}
