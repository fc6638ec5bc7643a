package app.news

import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.NewsData
import com.obmeren.ms.model.news.NewsEntity
import com.obmeren.ms.network.news.entity.NewsInfo
import time.Clock2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.GsonHolder

// A fully loaded article is stored locally; otherwise it is fetched again. The result is delivered on the main thread.
suspend fun loadNewsInfo(newsInfo: NewsInfo?, loaded: (NewsInfo) -> Unit) {
    if (newsInfo == null) return
    val content = newsInfo.content
    // Only an article whose content length equals contentTotalLength is cached locally; a missing
    // or partial body is fetched again by id instead.
    if (content != null && content.length == newsInfo.contentTotalLength) {
        DataDatabase.getInstance().getNewsDao().insertOrUpdate(
            NewsEntity(newsInfo.newsId, GsonHolder.toJson(newsInfo), Clock2.currentTime())
        )
        withContext(Dispatchers.Main) { loaded(newsInfo) }
    } else {
        // If the fetch returns null, loaded is never called.
        NewsData.getNewsInfo(newsInfo.newsId)?.let {
            withContext(Dispatchers.Main) { loaded(it) }
        }
    }
}
