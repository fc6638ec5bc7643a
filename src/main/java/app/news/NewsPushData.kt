/*
 * Picks one local news item for a push notification, keeping candidates in a database table
 * between calls. Each call drops records older than ten days. If more than three hours have passed
 * since the last stored fetch, it then requests local news for the current coordinates and stores
 * items not yet seen or pushed. Next it marks the first stored candidate with an image as pushed
 * and loads its preview picture, plus commentator avatars for one group type. The fetch time
 * persists in MMKV, so the three-hour gap holds across restarts.
 */
package app.news

import com.bumptech.glide.Glide
import com.obmeren.ms.CTX
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.NewsData
import com.obmeren.ms.model.news.NewsPushEntity
import com.obmeren.ms.network.news.entity.NewsInfo
import com.obmeren.ms.notify.PushControl
import com.tencent.mmkv.MMKV
import app.ads.GsonHolder
import app.prinelor.PrineLor
import time.Clock2
import app.util2.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

object NewsPushData {
    private const val NEWS_HOT_PUSH_REQUEST_TIME = "key_news_hot_push_request_time"

    /**
     * If reading fails the value is 0, so the next call fetches at once.
     */
    private var lastPushRequestTime = try {
        MMKV.defaultMMKV().decodeLong(NEWS_HOT_PUSH_REQUEST_TIME)
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
    set(value) {
        // Each assignment also writes to MMKV; a failed write is only printed, so the in-memory
        // value still changes.
        field = value
        try {
            MMKV.defaultMMKV().m(value, NEWS_HOT_PUSH_REQUEST_TIME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getPushInfo(): NewsInfo? {
        val newsPushDao = DataDatabase.getInstance().getNewsPushDao()
        // Cutoff is now minus 864,000,000 ms, which is ten days.
        newsPushDao.deleteByTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10))

        // Fetch new push candidates at most once every 3 hours
        if (Clock2.now() - lastPushRequestTime > TimeUnit.HOURS.toMillis(3)) {
            var token: String? = null
            val newsPushEntityList = ArrayList<NewsPushEntity>()
            var requestTime = 0
            // Requests repeat until at least one new candidate is stored or five requests are
            // made. Each response's token is passed to the next request, and coordinates are read
            // again each time.
            while (newsPushEntityList.isEmpty() && requestTime < 5) {
                val (longitude, latitude) = PrineLor.getCurrentCoordinates()
                NewsData.getLocalNewsList(latitude, longitude, token)?.let { res ->
                    token = res.token
                    res.newsBeanList?.forEach { news ->
                        val newsInfo = news.newsInfo
                        // A missing news id counts as 0. Items already in the news table or the
                        // push table are skipped.
                        if (!DataDatabase.getInstance().getNewsDao().hasNewsWithId(
                                newsInfo?.newsId ?: 0
                            ) && !DataDatabase.getInstance().getNewsPushDao().hasNewsPushedWithId(
                                newsInfo?.newsId ?: 0
                            )
                        ) {
                            newsPushEntityList.add(
                                NewsPushEntity(
                                    newsInfo?.newsId ?: 0, false, 0, GsonHolder.toJson(news.newsInfo), Clock2.now()
                                )
                            )
                        }
                    }
                    if (newsPushEntityList.isNotEmpty()) {
                        DataDatabase.getInstance().getNewsPushDao().insertOrUpdate(*newsPushEntityList.toTypedArray())
                    }
                }
                requestTime += 1
            }
            // The time is saved only when something was stored, so an empty fetch is retried on
            // the next call.
            if (newsPushEntityList.isNotEmpty()) {
                lastPushRequestTime = Clock2.now()
            }
        }

        var newsInfo: NewsInfo? = null
        var tryCount = 0
        // Makes up to ten passes over the records returned by queryNewsEntity(0).
        while (newsInfo == null && tryCount < 10) {
            val queryNewsEntity = newsPushDao.queryNewsEntity(0)
            for (it in queryNewsEntity) {
                val fromJson = GsonHolder.getGson().fromJson(it.newsContent, NewsInfo::class.java)
                // The first record not in the news table whose news has an image is marked pushed
                // and saved, so it is not offered again.
                if (!DataDatabase.getInstance().getNewsDao().hasNewsWithId(it.newsId) && fromJson.isHasImage()) {
                    newsInfo = fromJson
                    it.isPushed = true
                    DataDatabase.getInstance().getNewsPushDao().insertOrUpdate(it)
                    break
                }
            }
            if (newsInfo == null) {
                // If no record in this batch qualifies, the whole batch is deleted so the next
                // pass sees other records.
                newsPushDao.delete(*queryNewsEntity.toTypedArray())
            } else {
                // Preload commentator avatars for grouped news with comments
                if (newsInfo.groupType == 4 && (newsInfo.commentCount ?: 0) > 0) {
                    if (newsInfo.commentatorList != null && newsInfo.commentatorList!!.isNotEmpty()) {
                        try {
                            for (info in newsInfo.commentatorList!!) {
                                try {
                                    val bitmap = Glide.with(CTX.getContext()).asBitmap().load(info.photo)
                                        .override(200, 200).submit().get()
                                    newsInfo.commentBmp?.add(WeakReference(bitmap))
                                } catch (e: Exception) {
                                    Logger.log("Push新闻：${info.photo} 头像下载失败 ${e.message} ", PushControl.TAG)
                                    newsInfo.commentBmp?.add(WeakReference(null))
                                }
                            }
                        } catch (e: Exception) {
                            Logger.log("Push新闻：头像下载失败 ${e.message} ", PushControl.TAG)
                        }
                    }
                }
                try {
                    // get() blocks until the 300x300 bitmap loads. The weak reference lets it be
                    // collected once nothing else holds it.
                    newsInfo.imageBmp =
                        WeakReference(
                            Glide.with(CTX.getContext()).asBitmap().load(newsInfo.getPushPreImage()).submit(300, 300).get()
                        )
                } catch (e: Exception) {
                    Logger.log("Push新闻：图片下载失败 ${newsInfo.getPushPreImage()} tryCount:$tryCount", PushControl.TAG)
                    // tryCount is always below 10 here, so a failed image clears the choice. The
                    // record is already marked pushed, so the next pass picks another.
                    if (tryCount <= 10) {
                        newsInfo = null
                    }
                }
            }
            tryCount += 1
        }
        if (newsInfo == null) {
            // With no item found, the next fetch still waits three hours.
            lastPushRequestTime = Clock2.now()
        }

        return newsInfo
    }
}
