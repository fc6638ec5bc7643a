/*
 * Loads the hot-news list for the device's country into a HotNewsView. It first reads a cached
 * list and its stored update time, both kept under keys that end in the country code. If the cache
 * is empty or stale, it fetches the day's paper news through a blocking API call and saves any
 * non-empty result back. It then switches to the main thread to show or hide the view and fill its
 * adapter. It must run inside a coroutine on a background dispatcher, since the network call
 * blocks the calling thread.
 */
package com.obmeren.ms.ui.widget

import analytics.EventReport
import android.view.View
import app.error.NewsApiHolder
import app.news.NewArrayListFactory
import app.time.nowDateTime
import app.util2.LocaleProvider
import app.util2.Preferences
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.model.news.NewsInfoDetailEntity
import com.tencent.mmkv.MMKV
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HotNewsView.hotNewsAttachLoader(callback: ((List<HotNewsView.HotNewsItem>) -> Unit)?) {
    // Cached hot news of the device country, reloaded from the server when older than 4 hours
    var list: List<NewsInfoDetailEntity>? = Preferences.getList(
        "hot_local_news_" + LocaleProvider.getSystemLocale().country,
        object : TypeToken<ArrayList<NewsInfoDetailEntity>>() {},
        false,
        NewArrayListFactory
    ) as ArrayList<NewsInfoDetailEntity>?
    val updateTimeKey = "hot_local_news_update_time_" + LocaleProvider.getSystemLocale().country
    // Any exception while reading the stored time yields 0, so the load goes on instead of
    // failing.
    val time = try {
        val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
        mmkv.decodeLong(updateTimeKey)
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
    // Because of abs, a stored time more than 4 hours ahead of now also counts as stale; the limit
    // is 4*60*60*1000 = 14,400,000.
    if (list.isNullOrEmpty() || abs(nowDateTime - time) >= 4 * 60 * 60 * 1000) {

        val paperNewsForCurDayResp = try {
            NewsApiHolder.api.getPaperNewsForCurDay().execute().body()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        val it = paperNewsForCurDayResp?.data?.list

        // Only a non-empty response renews the timestamp and the cache; otherwise the old cache is
        // kept but nothing is shown.
        if(!it.isNullOrEmpty()){
            val key = "hot_local_news_update_time_" + LocaleProvider.getSystemLocale().country
            val updateTime = nowDateTime
            try {
                val mmkv = Preferences.mmkv ?: MMKV.defaultMMKV()
                mmkv.m(updateTime, key)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            list = it.map { it.convert() }.also {
                Preferences.putList("hot_local_news_" + LocaleProvider.getSystemLocale().country, ArrayList(it))
            }
        }else{
            list = arrayListOf()
        }
    }
    val result = list.mapIndexed { _, it ->
        HotNewsView.HotNewsItem(0, it.convert())
    }

    withContext(Dispatchers.Main) {
        // An empty result hides the view and still passes an empty list to the callback.
        if (result.isEmpty()) {
            visibility = View.GONE
            callback?.invoke(arrayListOf())
        } else {
            EventReport.reportActivateEvent("Home_HotNewsList_Show")
            visibility = View.VISIBLE
            adapter?.setList(result)
            adapter?.notifyDataSetChanged()
            callback?.invoke(result)
        }

    }
}
