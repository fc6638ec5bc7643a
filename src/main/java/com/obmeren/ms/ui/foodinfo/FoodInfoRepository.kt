/*
 * Loads food-info recommendations and keeps a per-language recommendation pool in Preferences,
 * with its save time in MMKV and a next page number. Items whose unique key is in CacheControl's
 * read-ids list are filtered out of the pool. requestFoodPage serves the first page from the pool
 * when it is fresh and has enough unread items. Otherwise it fetches pages from ApiClient, merges
 * them into the pool, and recurses to later pages or restarts from page 1. Later pages and
 * requestSquareFoodInfoPage pass network results through unfiltered. In-memory lists are tied to
 * the service language and reset when it changes, and the home list also resets after an hour.
 */
package com.obmeren.ms.ui.foodinfo

import android.text.TextUtils
import analytics.FirebaseConfig
import app.api.ApiClient
import app.util2.LocaleUtil
import app.util2.Preferences
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.req.FoodReq
import com.obmeren.ms.network.entity.resp.FoodInfoItem
import com.obmeren.ms.network.entity.resp.FoodInfoListResp
import com.tencent.mmkv.MMKV
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

object FoodInfoRepository {

    /**
     * One hour (3,600,000 ms), checked against lastFetchTime in getCachedFoodList.
     */
    const val CACHE_TTL_MS = 60 * 60 * 1000
    /**
     * 72 hours (259,200,000 ms), which still fits in an Int. The pool's age from getCachedTime is
     * compared against it.
     */
    const val RECOMMEND_CACHE_TTL_MS = 72 * 60 * 60 * 1000
    /**
     * A first page is only served when at least this many unread items are available.
     */
    const val MIN_PAGE_SIZE = 10

    var currentPage = 1
        private set
    var hasMore = false
        private set

    @JvmField
    val recommendList: ArrayList<FoodInfoItem> = ArrayList()

    /**
     * setRecommendState stores the service language here, and getRecommendList compares against
     * it.
     */
    var cachedUserId = ""
        private set

    /**
     * getCachedFoodList compares this with LocaleUtil.getServiceLanguage(), so it holds a language
     * value.
     */
    var lastUserId = ""

    var lastFetchTime = 0L

    private val cachedFoodList = ArrayList<FoodInfoItem>()

    /** The home list's cached items, stamped with their fetch time and service language (FoodInfoView fills them). */
    val cacheList: ArrayList<FoodInfoItem> get() = cachedFoodList
    /**
     * Both delegated properties read and write lastFetchTime and lastUserId, so setting them feeds
     * the staleness checks in getCachedFoodList.
     */
    var cacheTime by ::lastFetchTime
    var cacheLanguage by ::lastUserId

    /**
     * Keys are grade letters A to E. A lookup with any other key returns null.
     */
    val nutriScoreDrawables = mapOf(
        "A" to R.drawable.svg_nutri_score_a,
        "B" to R.drawable.svg_nutri_score_b,
        "C" to R.drawable.svg_nutri_score_c,
        "D" to R.drawable.svg_nutri_score_d,
        "E" to R.drawable.svg_nutri_score_e
    )

    val nutriScoreLabels = mapOf(
        "A" to R.string.App_Food_A,
        "B" to R.string.App_Food_B,
        "C" to R.string.App_Food_C,
        "D" to R.string.App_Food_D,
        "E" to R.string.App_Food_E
    )

    val novaLabels = mapOf(
        1 to R.string.App_Food6,
        2 to R.string.App_Food7,
        3 to R.string.App_Food8,
        4 to R.string.App_Food9
    )

    val novaDrawables = mapOf(
        1 to R.drawable.svg_nova_1,
        2 to R.drawable.svg_nova_2,
        3 to R.drawable.svg_nova_3,
        4 to R.drawable.svg_nova_4
    )

    /**
     * The key carries the service language, so each language has its own pool. The lambda supplies
     * an empty list as the fallback.
     */
    fun getRecommendCache(): ArrayList<FoodInfoItem> {
        return Preferences.getObject(
            "key_foodinfo_recommend_cache_data_" + LocaleUtil.getServiceLanguage(),
            object : TypeToken<ArrayList<FoodInfoItem>>() {}, false
        ) { ArrayList<FoodInfoItem>() } as ArrayList<FoodInfoItem>
    }

    fun saveRecommendCache(list: ArrayList<FoodInfoItem>) {
        Preferences.putObjectSync(list, "key_foodinfo_recommend_cache_data_" + LocaleUtil.getServiceLanguage(), false)
    }

    /**
     * Unlike the pool and its time, this key has no language suffix, so all languages share one
     * page number. It returns 1 if MMKV throws.
     */
    fun getCachedPageNo(): Int {
        try {
            return MMKV.defaultMMKV().d(1, "key_foodinfo_recommend_cache_pageno")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1
    }

    fun saveCachedPageNo(pageNo: Int) {
        try {
            MMKV.defaultMMKV().l(pageNo, "key_foodinfo_recommend_cache_pageno")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MMKV's decodeLong yields 0 for a missing key, which requestFoodPage then treats as expired.
     */
    fun getCachedTime(): Long {
        val key = "key_foodinfo_recommend_cache_time_" + LocaleUtil.getServiceLanguage()
        try {
            return MMKV.defaultMMKV().decodeLong(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }

    fun saveCachedTime(time: Long) {
        val key = "key_foodinfo_recommend_cache_time_" + LocaleUtil.getServiceLanguage()
        try {
            MMKV.defaultMMKV().m(time, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The remote value is a comma-separated list of languages, matched exactly without trimming.
     * An empty value disables the entrance.
     */
    fun isEntranceEnabled(): Boolean {
        val value = FirebaseConfig.getString("key_food_info_entrance_switch")
        if (TextUtils.isEmpty(value)) return false
        val lang = LocaleUtil.getServiceLanguage()
        return value.split(",").any { it == lang }
    }

    /**
     * Appends only items whose unique key is not yet in the pool, keeping order. Duplicates inside
     * newItems are dropped too, because the pool grows during the loop.
     */
    private fun mergeIntoRecommendCache(newItems: List<FoodInfoItem>) {
        val cache = getRecommendCache()
        for (item in newItems) {
            if (cache.none { it.getUniqueKey() == item.getUniqueKey() }) {
                cache.add(item)
            }
        }
        saveRecommendCache(cache)
    }

    // Keeps only the read ids that no longer match an item in the pool
    private fun pruneReadedIds(pool: ArrayList<FoodInfoItem>) {
        val readedIds = CacheControl.getFoodInfoReadedIdsList()
        val remaining = ArrayList<String>()
        for (id in readedIds) {
            if (pool.none { it.getUniqueKey() == id }) {
                remaining.add(id)
            }
        }
        Preferences.putObjectSync(remaining, "key_food_info_readed_ids_list", false)
    }

    suspend fun requestFoodPage(
        pageNo: Int,
        isFirstPage: Boolean,
        resultList: ArrayList<FoodInfoItem>
    ) {
        var requestPageNo = pageNo
        // Any exception other than cancellation is swallowed, leaving resultList as it was at that point.
        try {
            if (isFirstPage && getRecommendCache().isNotEmpty()) {
                val cachedTime = getCachedTime()
                // abs also treats a time in the future as age. For example, a missing time of 0
                // gives a huge difference, so the pool counts as expired.
                val isExpired = abs(System.currentTimeMillis() - cachedTime) > RECOMMEND_CACHE_TTL_MS
                if (!isExpired) {
                    val cache = getRecommendCache()
                    val readedIds = CacheControl.getFoodInfoReadedIdsList()

                    val unreadCached = ArrayList<FoodInfoItem>()
                    for (item in cache) {
                        if (!readedIds.contains(item.getUniqueKey())) {
                            unreadCached.add(item)
                        }
                    }

                    // With 12 cached items and 3 of them read, 9 are unread, which is below 10, so
                    // the code falls through to the network.
                    if (unreadCached.isNotEmpty() && unreadCached.size >= MIN_PAGE_SIZE) {
                        resultList.clear()
                        resultList.addAll(unreadCached)
                        return
                    }
                } else {
                    // Expired cache is reset and the request restarts from the stored page
                    saveRecommendCache(ArrayList())
                    saveCachedPageNo(1)
                    saveCachedTime(System.currentTimeMillis())
                    // The store was just set to 1, so this normally requests page 1.
                    requestPageNo = getCachedPageNo()
                }
            }

            val resp = ApiClient.api.getFoodInfoList(FoodReq(requestPageNo))
            val respData = resp.data as FoodInfoListResp?
            if (respData == null || respData.list.isNullOrEmpty()) {
                // An empty response on the first page with a non-empty pool resets everything and
                // retries page 1. The nested call then sees an empty pool, so it cannot re-enter
                // this branch.
                if (isFirstPage && getRecommendCache().isNotEmpty()) {
                    pruneReadedIds(getRecommendCache())
                    saveRecommendCache(ArrayList())
                    saveCachedPageNo(1)
                    saveCachedTime(System.currentTimeMillis())
                    requestFoodPage(1, isFirstPage, resultList)
                    return
                }
                return
            }

            val filtered = ArrayList<FoodInfoItem>()
            if (isFirstPage) {
                mergeIntoRecommendCache(respData.list!!)

                // Requesting page 3 with next page 4 stores 4. A next page of 3 or lower wraps the
                // stored page back to 1.
                if (respData.nextPageNo > requestPageNo) {
                    saveCachedPageNo(respData.nextPageNo)
                } else {
                    saveCachedPageNo(1)
                }
                saveCachedTime(System.currentTimeMillis())

                val allCache = getRecommendCache()
                val readedIds = CacheControl.getFoodInfoReadedIdsList()
                for (item in allCache) {
                    if (!readedIds.contains(item.getUniqueKey())) {
                        filtered.add(item)
                    }
                }

                // A short unread list is discarded so that the empty-result branch below fetches
                // more.
                if (filtered.size < MIN_PAGE_SIZE) {
                    filtered.clear()
                }
            } else {
                filtered.addAll(respData.list!!)
            }

            if (filtered.isEmpty()) {
                if (isFirstPage) {
                    if (respData.nextPageNo > requestPageNo) {
                        // Each recursive step merges another page into the pool until enough
                        // unread items accumulate or paging stops advancing.
                        requestFoodPage(respData.nextPageNo, isFirstPage, resultList)
                    } else {
                        // Only a pool of more than 10 items is pruned and restarted from page 1.
                        // Otherwise resultList is left unchanged.
                        if (getRecommendCache().isNotEmpty() && getRecommendCache().size > MIN_PAGE_SIZE) {
                            pruneReadedIds(getRecommendCache())
                            saveRecommendCache(ArrayList())
                            saveCachedPageNo(1)
                            saveCachedTime(System.currentTimeMillis())
                            requestFoodPage(1, isFirstPage, resultList)
                        }
                    }
                }
                return
            }

            // resultList is only replaced on success, so callers keep the previous contents on
            // every early return.
            resultList.clear()
            resultList.addAll(filtered)
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates.
            if (e is CancellationException) throw e
        }
    }

    /**
     * Returns null for null data, an empty list, or any non-cancellation failure.
     */
    suspend fun requestSquareFoodInfoPage(pageNo: Int): FoodInfoListResp? {
        try {
            val resp = ApiClient.api.getFoodInfoList(FoodReq(pageNo))
            val respData = resp.data as FoodInfoListResp?
            if (!respData?.list.isNullOrEmpty()) {
                return respData
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        return null
    }

    fun getRecommendList(): ArrayList<FoodInfoItem> {
        // State is dropped when the service language differs from the one recorded by
        // setRecommendState.
        if (cachedUserId != LocaleUtil.getServiceLanguage()) {
            recommendList.clear()
            currentPage = 1
            hasMore = false
        }
        return recommendList
    }

    fun getCachedFoodList(): ArrayList<FoodInfoItem> {
        // The list is cleared when it is empty, when it was fetched at least an hour ago (61
        // minutes ago clears it), or when the language changed.
        if (cachedFoodList.isEmpty() || System.currentTimeMillis() - lastFetchTime >= CACHE_TTL_MS
            || lastUserId != LocaleUtil.getServiceLanguage()
        ) {
            cachedFoodList.clear()
        }
        return cachedFoodList
    }

    /**
     * Recording the current language here keeps getRecommendList from resetting this state.
     */
    fun setRecommendState(pageNo: Int, items: ArrayList<FoodInfoItem>, more: Boolean) {
        recommendList.clear()
        recommendList.addAll(items)
        currentPage = pageNo
        hasMore = more
        cachedUserId = LocaleUtil.getServiceLanguage()
    }
}
