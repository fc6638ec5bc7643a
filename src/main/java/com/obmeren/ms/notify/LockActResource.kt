/*
 * Keeps a list of image entries fetched from the API and persists it, along with its fetch time
 * and a rotating show index. It preloads the images through Glide. checkResource refetches when
 * there is no cache or the fetch is at least seven days old, and otherwise preloads the cached
 * list again. getTodayShow returns one entry per call in round-robin order, with its bitmap
 * loaded. Both paths wait on blocking Glide get calls, so they belong off the main thread.
 */
package com.obmeren.ms.notify


import android.graphics.Bitmap
import android.text.TextUtils

import app.api.ApiClient
import app.ui.view.AppScope
import app.util2.Preferences

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.CTX
import com.obmeren.ms.network.entity.req.ImageResourceListReq
import com.obmeren.ms.network.entity.resp.ImageResourceResp
import com.obmeren.ms.network.entity.resp.ImgEntry
import com.tencent.mmkv.MMKV

import time.Clock2

import kotlinx.coroutines.launch



import java.util.concurrent.TimeUnit

object LockActResource {

    /**
     * Loaded once when the object starts, defaulting to null. The setter writes the value
     * synchronously under the same key, so the cache outlives the process.
     */
    private var cacheResp: ImageResourceResp? = Preferences.getObject(
        "ShareCoverResource_Time_Data2",
        object : TypeToken<ImageResourceResp?>() {}, false
    ) { null } as ImageResourceResp?
        set(value) {
            field = value
            Preferences.putObjectSync(
                value,
                "ShareCoverResource_Time_Data2", false
            )
        }


    /**
     * The setter passes the value and key to MMKV's default instance. If that throws, the error is
     * printed and the in-memory value still changes.
     */
    private var lastRequestTime: Long =
        Preferences.getLong("ShareCoverResource_Time2", true)
        set(value) {
            field = value
            try {
                MMKV.defaultMMKV().m(value, "ShareCoverResource_Time2")
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

    /**
     * Stored the same way as lastRequestTime, and used as an ever-growing counter that is reduced
     * modulo the list size on read.
     */
    private var lastShowIndex: Int = Preferences.getInt("ShareCoverResource_Index", true)
        set(value) {
            field = value

            try {
                MMKV.defaultMMKV().l(value, "ShareCoverResource_Index")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Entries with an empty or null img_url are skipped. Each image loads one after another, so a
     * slow URL delays the rest.
     */
    private suspend fun ImageResourceResp.download() {
        list?.forEach {
            if (!TextUtils.isEmpty(it.img_url)) {
                try {
                    // Blocks until the bitmap is loaded into the image cache
                    val builder: RequestBuilder<Bitmap> = Glide.with(CTX.getContext()).asBitmap().load(it.img_url)
                    // Int.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the image is requested
                    // at full size.
                    val target = builder.submit(Int.MIN_VALUE, Int.MIN_VALUE)
                    target.get()
                } catch (e: Exception) {
                    // a failed preload is skipped
                }
            }
        }
    }

    fun checkResource() {
        // For example, a cache fetched three days ago only preloads again. After eight days, or
        // with no cached response, a new request is made. A stored time later than now gives a
        // negative difference and counts as fresh.
        if (Clock2.currentTimeMillis() - lastRequestTime < TimeUnit.DAYS.toMillis(7) && cacheResp != null) {
            AppScope.scope.launch {
                cacheResp?.let {
                    it.download()
                }
            }
        } else {
            AppScope.scope.launch {
                val apiResult = ApiClient.safeCall {
                    getImageResourceList(
                        ImageResourceListReq(1)
                    )
                }
                // On an error or null data nothing is stored, so the old cache and time remain and
                // the next call retries.
                if (apiResult.error == null) {
                    val response = apiResult.data
                    if (response != null) {
                        // Time and cache are saved before preloading, so failed image loads do not
                        // cause a refetch.
                        lastRequestTime = Clock2.currentTimeMillis()
                        cacheResp = response
                        response.download()
                    }
                }
            }
        }
    }


    /**
     * 获取展示资源
     */
    suspend fun getTodayShow(): ImgEntry? {
        return if (cacheResp?.list != null && cacheResp?.list.isNullOrEmpty().not()) {
            // For example, with three entries and lastShowIndex 7, 7 % 3 = 1 picks the second
            // entry.
            val response = cacheResp?.list?.get(lastShowIndex % cacheResp?.list!!.size)
            try {
                response?.let {
                    val builder: RequestBuilder<Bitmap> = Glide.with(CTX.getContext()).asBitmap().load(response.img_url)
                    val target = builder.submit(Int.MIN_VALUE, Int.MIN_VALUE)
                    // The bitmap is set on the cached entry itself, so the same object keeps it.
                    it.imageBmp = target.get()
                }
                // The index also advances on failure at 257, so an image that fails to load is
                // skipped on the next call instead of repeating.
                lastShowIndex++
                response
            } catch (e: Exception) {
                lastShowIndex++
                null
            }
        } else {
            null
        }
    }
}
