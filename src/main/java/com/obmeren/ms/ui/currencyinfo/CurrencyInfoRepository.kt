/*
 * Keeps currency item lists in memory and on disk, and pages them from the server through
 * ApiClient.getCurrencyList. For the in-memory lists, selectType 1 picks the push side and any
 * other value picks the recommend side; each list is reset when the service language changes.
 * requestCurrencyPage answers refreshes from a persisted recommend cache, filtered against
 * CacheControl's read ids. It merges new server pages into that cache, and resets the cache once
 * it is stale or used up. getPushData hands out one item at a time that is neither read nor
 * pushed, taken from a separate persisted push cache, and records it as pushed.
 */
package com.obmeren.ms.ui.currencyinfo

import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.req.CurrencyListReq
import com.obmeren.ms.network.entity.resp.CurrencyItem
import com.obmeren.ms.network.entity.resp.CurrencyListResp
import com.tencent.mmkv.MMKV
import app.api.ApiClient
import app.util2.LocaleUtil
import app.util2.Preferences
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

object CurrencyInfoRepository {


    /**
     * Paging state for the in-memory list used when selectType is 1; the page number and hasMore
     * flag are public, so callers can read them.
     */
    private val pushItems = ArrayList<CurrencyItem>()
    var pushPageNo = 1
    var pushHasMore = false
    /**
     * Service language in effect when pushItems was last saved; getCachedList compares against it
     * before it returns the list.
     */
    private var pushLanguage: String = ""
    /**
     * The same paging state for every selectType other than 1.
     */
    private val recommendItems = ArrayList<CurrencyItem>()
    var recommendPageNo = 1
    var recommendHasMore = false
    private var recommendLanguage: String = ""


    /**
     * Threshold of unread items: a cached page is shown only when it has at least this many, so 9
     * unread items fall through to the network.
     */
    private const val MIN_PAGE_SIZE = 10

    /**
     * Type 1 gets the default icon and every other type gets the third variant.
     */
    fun getCurrencyIconRes(item: CurrencyItem): Int {
        return when {
            item.type == 1 -> {
                R.drawable.iv_currency_default_icon
            }

            else -> {
                R.drawable.iv_currency_default_icon_3
            }
        }
    }

    /**
     * Same choice as getCurrencyIconRes, but a null item reaches the else branch and gets the
     * second variant.
     */
    fun getCurrencyIconResAlt(item: CurrencyItem?): Int {
        return when {
            item?.type == 1 -> {
                R.drawable.iv_currency_default_icon
            }

            else -> {
                R.drawable.iv_currency_default_icon_2
            }
        }
    }


    // The in-memory list is dropped when the service language has changed since it was saved.
    fun getCachedList(selectType: Int): ArrayList<CurrencyItem> = when (selectType) {
        // Only the value 1 selects the push list; 0, 2 or any other value falls to the recommend
        // list.
        1 -> {
            if (pushLanguage != LocaleUtil.getServiceLanguage()) {
                pushPageNo = 1
                pushHasMore = false
                pushItems.clear()
            }
            pushItems
        }

        else -> {
            if (recommendLanguage != LocaleUtil.getServiceLanguage()) {
                recommendItems.clear()
                recommendPageNo = 1
                recommendHasMore = false
            }
            recommendItems
        }
    }

    /**
     * Replaces the chosen in-memory list with a copy of the given items and stamps the current
     * service language, so getCachedList keeps the list until the language changes.
     */
    fun saveCachedList(
        list: ArrayList<CurrencyItem>,
        hasMore: Boolean,
        selectType: Int,
        nextPageNo: Int
    ) {
        when (selectType) {
            1 -> {
                pushItems.clear()
                pushItems.addAll(list)
                pushPageNo = nextPageNo
                pushHasMore = hasMore
                pushLanguage = LocaleUtil.getServiceLanguage()
            }

            else -> {
                recommendItems.clear()
                recommendItems.addAll(list)
                recommendPageNo = nextPageNo
                recommendHasMore = hasMore
                recommendLanguage = LocaleUtil.getServiceLanguage()
            }
        }
    }

    // Fills the list with a page of items; on refresh, unread items from the recommend cache are used
    // and the cache is reset once it is exhausted.
    suspend fun requestCurrencyPage(
        pageNo: Int,
        selectType: Int,
        isRefresh: Boolean,
        list: ArrayList<CurrencyItem>
    ) {
        // Failures other than cancellation are swallowed at the end, so the caller's list keeps
        // whatever it held before.
        try {
            var nextPageNo = pageNo
            if (isRefresh) {
                if (getRecommendCacheData(selectType).isNotEmpty()) {
                    // abs makes a clock moved backwards count as elapsed time; a missing timestamp
                    // reads as 0, so the cache counts as older than 72 hours and is reset.
                    if (abs(System.currentTimeMillis() - getRecommendCacheUpdateTime(selectType)) > LONG_CACHE_TTL_MS) {
                        saveRecommendCacheData(selectType, arrayListOf())
                        saveRecommendCachePageNo(selectType, 1)
                        saveRecommendCacheUpdateTime(selectType, System.currentTimeMillis())
                        // Reads back the page number just saved, so the request starts over at
                        // page 1.
                        nextPageNo = getRecommendCachePageNo(selectType)
                    } else {
                        val cacheData = getRecommendCacheData(selectType)
                        val readedIds = CacheControl.getCurrencyReadedIdsList()
                        val filterCacheList = ArrayList<CurrencyItem>()
                        for (cache in cacheData) {
                            if (!readedIds.contains(cache.getUniqueKey())) {
                                filterCacheList.add(cache)
                            }
                        }
                        // Example: 12 cached items with 4 of them read leave 8 unread, which is
                        // under MIN_PAGE_SIZE, so the server is asked instead.
                        if (filterCacheList.isNotEmpty() && filterCacheList.size >= MIN_PAGE_SIZE) {
                            with(list) {
                                clear()
                                addAll(filterCacheList)
                            }
                            return
                        }
                    }
                }
            }
            val resp = ApiClient.api.getCurrencyList(
                CurrencyListReq(
                    type = selectType,
                    pageNo = nextPageNo
                )
            )
            val data = resp.data
            val newList = data?.list
            if (data != null && newList?.isNotEmpty() == true) {
                val filterList = arrayListOf<CurrencyItem>()
                if (isRefresh) {
                    // On refresh the server page is merged into the persisted cache, and the list
                    // shown is built from the whole cache, not just this page.
                    mergeRecommendData(selectType, newList)
                    // When the server reports no later page, the stored page number wraps to 1 so
                    // the next fetch starts over.
                    if (data.nextPageNo > nextPageNo) {
                        saveRecommendCachePageNo(selectType, data.nextPageNo)
                    } else {
                        saveRecommendCachePageNo(selectType, 1)
                    }
                    saveRecommendCacheUpdateTime(selectType, System.currentTimeMillis())

                    val cacheData = getRecommendCacheData(selectType)
                    val readedIds = CacheControl.getCurrencyReadedIdsList()
                    for (cache in cacheData) {
                        if (!readedIds.contains(cache.getUniqueKey())) {
                            filterList.add(cache)
                        }
                    }
                    // Too few unread items are discarded, so the caller's list is not replaced
                    // with a short page.
                    if (filterList.size < MIN_PAGE_SIZE) {
                        filterList.clear()
                    }
                } else {
                    filterList.addAll(newList)
                }
                if (filterList.isNotEmpty()) {
                    with(list) {
                        clear()
                        addAll(filterList)
                    }
                } else {
                    if (isRefresh) {
                        if (data.nextPageNo > nextPageNo) {
                            // Keeps paging forward while the merged cache still yields fewer than
                            // MIN_PAGE_SIZE unread items.
                            requestCurrencyPage(data.nextPageNo, selectType, isRefresh, list)
                        } else {
                            // With no further page and more than 10 cached items, the cache counts
                            // as used up: its keys are removed from the read list and the cache
                            // restarts at page 1.
                            if (getRecommendCacheData(selectType).isNotEmpty() &&
                                getRecommendCacheData(selectType).size > MIN_PAGE_SIZE
                            ) {
                                saveReadIds(getRecommendCacheData(selectType))
                                saveRecommendCacheData(selectType, arrayListOf())
                                saveRecommendCachePageNo(selectType, 1)
                                saveRecommendCacheUpdateTime(selectType, System.currentTimeMillis())
                                requestCurrencyPage(1, selectType, isRefresh, list)
                            }
                        }
                    }
                }
            } else {
                // An empty or missing response on refresh resets a non-empty cache and retries
                // once from page 1; the cache is then empty, so a second empty response ends the
                // recursion.
                if (isRefresh) {
                    if (getRecommendCacheData(selectType).isNotEmpty()) {
                        saveReadIds(getRecommendCacheData(selectType))
                        saveRecommendCacheData(selectType, arrayListOf())
                        saveRecommendCachePageNo(selectType, 1)
                        saveRecommendCacheUpdateTime(selectType, System.currentTimeMillis())
                        requestCurrencyPage(1, selectType, isRefresh, list)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still reaches the caller instead of being
            // swallowed below.
            throw e
        } catch (e: Exception) {
        }
    }



    /**
     * Exposed as a plain field to Java callers.
     */
    @JvmField
    val cachedItems: ArrayList<CurrencyItem> = arrayListOf()
    /**
     * Nothing in this object assigns this time or cachedItemsLanguage, so whoever fills
     * cachedItems has to set both, or the list is cleared on the next read.
     */
    var cachedItemsTime: Long = 0L
    /**
     * One hour, 3,600,000 ms.
     */
    private const val CACHE_TTL_MS = 60 * 60 * 1000
    var cachedItemsLanguage: String = ""


    fun getCachedItems(): ArrayList<CurrencyItem> {
        // Clears the list when it is empty, one hour old or older, or saved under another service
        // language; the same list instance is returned either way.
        if (cachedItems.isEmpty() || System.currentTimeMillis() - cachedItemsTime >= CACHE_TTL_MS || cachedItemsLanguage != LocaleUtil.getServiceLanguage()) {
            cachedItems.clear()
        }
        return cachedItems
    }

    /**
     * Returns the response data only when its list is non-empty; null covers a missing body, an
     * empty page, and any failure other than cancellation.
     */
    suspend fun requestSquareCurrencyPage(
        pageNo: Int,
        selectType: Int
    ): CurrencyListResp? {
        try {
            val resp = ApiClient.api.getCurrencyList(
                CurrencyListReq(
                    type = selectType,
                    pageNo = pageNo
                )
            )
            val data = resp.data
            val newList = data?.list
            if (data != null && newList?.isNotEmpty() == true) {
                return data
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
        return null
    }

    private const val PUSH_DATA_UPDATE_TIME = "key_currency_push_data_update_time_"

    /**
     * The key holds both the type and the service language, so each language has its own push
     * cache; a missing entry gives a new empty list.
     */
    fun getPushCacheData(selectType: Int): ArrayList<CurrencyItem> {
        return Preferences.getObject(
            "key_currency_push_cache_data_" + selectType + "_" + LocaleUtil.getServiceLanguage(),
            object : TypeToken<ArrayList<CurrencyItem>>() {},
            false,
            { arrayListOf<CurrencyItem>() }
        ) as ArrayList<CurrencyItem>
    }

    fun savePushCacheData(selectType: Int, list: ArrayList<CurrencyItem>) {
        Preferences.putObjectSync(
            list,
            "key_currency_push_cache_data_" + selectType + "_" + LocaleUtil.getServiceLanguage(),
            reExec = false
        )
    }

    /**
     * Falls back to page 1 if MMKV throws.
     */
    fun getPushCachePageNo(selectType: Int): Int {
        val key = "key_currency_push_cache_pageno_" + selectType + "_" + LocaleUtil.getServiceLanguage()
        try {
            return MMKV.defaultMMKV().d(1, key)
        } catch (e: Exception) {
            e.printStackTrace()
            return 1
        }
    }

    fun savePushCachePageNo(selectType: Int, pageNo: Int) {
        val key = "key_currency_push_cache_pageno_" + selectType + "_" + LocaleUtil.getServiceLanguage()
        try {
            MMKV.defaultMMKV().l(pageNo, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Falls back to 0 if MMKV throws, which makes the cache look expired to getPushData.
     */
    fun getPushCacheUpdateTime(selectType: Int): Long {
        val key = PUSH_DATA_UPDATE_TIME + selectType + "_" + LocaleUtil.getServiceLanguage()
        return try {
            MMKV.defaultMMKV().g(key)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

    }

    fun savePushCacheUpdateTime(selectType: Int, time: Long) {
        val key = PUSH_DATA_UPDATE_TIME + selectType + "_" + LocaleUtil.getServiceLanguage()
        try {
            MMKV.defaultMMKV().m(time, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Returns the first cached item that was neither read nor pushed yet, otherwise loads more from the server.
    suspend fun getPushData(selectType: Int): CurrencyItem? {
        try {
            val cacheData = getPushCacheData(selectType)
            var nextPageNo = 1
            // Expiry uses the same 72-hour limit as the recommend cache; an empty or expired cache
            // is reset and page 1 is fetched.
            if (cacheData.isEmpty() || System.currentTimeMillis() - getPushCacheUpdateTime(selectType) >= LONG_CACHE_TTL_MS) {
                savePushCacheData(selectType, arrayListOf())
                savePushCachePageNo(selectType, 1)
                savePushCacheUpdateTime(selectType, System.currentTimeMillis())
            } else {
                // Read ids and pushed ids are both excluded, so an item is handed out at most once
                // until those lists are trimmed.
                val filterPush = cacheData.firstOrNull {
                    !CacheControl.getCurrencyReadedIdsList().contains(it.getUniqueKey()) &&
                            !CacheControl.getCurrencyPushedIdsList().contains(it.getUniqueKey())
                }
                if (filterPush != null) {
                    // The pushed id list is saved right away, so the next call skips this item
                    // even after a restart.
                    val pushedIds = CacheControl.getCurrencyPushedIdsList()
                    if (!pushedIds.contains(filterPush.getUniqueKey())) {
                        pushedIds.add(filterPush.getUniqueKey())
                        Preferences.putObjectSync(
                            pushedIds,
                            "key_currency_pushed_ids_list",
                            reExec = false
                        )
                    }
                    return filterPush
                } else {
                    // Every cached item has been used, so fetching goes on from the stored next
                    // page.
                    nextPageNo = getPushCachePageNo(selectType)
                }
            }
            return requestPushData(selectType, nextPageNo)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Exceptions here are not caught and reach getPushData's catch, which returns null.
     */
    private suspend fun requestPushData(selectType: Int, pageNo: Int): CurrencyItem? {
        val resp = ApiClient.api.getCurrencyList(
            CurrencyListReq(
                type = selectType,
                pageNo = pageNo
            )
        )
        val data = resp.data
        val newList = data?.list
        if (data != null && newList?.isNotEmpty() == true) {
            val cacheData = getPushCacheData(selectType)
            // Appends only items whose unique key is not already cached; a key repeated inside
            // newList is added once, because the first copy is already in cacheData when the
            // second is checked.
            for (new in newList) {
                val filterData = cacheData.firstOrNull {
                    it.getUniqueKey() == new.getUniqueKey()
                }
                if (filterData == null) {
                    cacheData.add(new)
                }
            }
            savePushCacheData(selectType, cacheData)
            savePushCacheUpdateTime(selectType, System.currentTimeMillis())
            // The server's nextPageNo is stored as given, so the next call resumes from there.
            savePushCachePageNo(selectType, data.nextPageNo)
            val filterData = newList.firstOrNull {
                !CacheControl.getCurrencyPushedIdsList().contains(it.getUniqueKey()) &&
                        !CacheControl.getCurrencyReadedIdsList().contains(it.getUniqueKey())
            }
            if (filterData != null) {
                val pushedIds = CacheControl.getCurrencyPushedIdsList()
                if (!pushedIds.contains(filterData.getUniqueKey())) {
                    pushedIds.add(filterData.getUniqueKey())
                    Preferences.putObjectSync(
                        pushedIds,
                        "key_currency_pushed_ids_list",
                        reExec = false
                    )
                }
                return filterData
            } else if (data.nextPageNo > pageNo) {
                return requestPushData(selectType, data.nextPageNo)
            } else {
                // No later page: the cached keys are removed from the read and pushed lists, the
                // cache is cleared, and fetching restarts at the page number just reset to 1, so
                // those items can be handed out again.
                saveReadIds(getPushCacheData(selectType))
                savePushedIds(getPushCacheData(selectType))
                savePushCacheData(selectType, arrayListOf())
                savePushCachePageNo(selectType, 1)
                savePushCacheUpdateTime(selectType, System.currentTimeMillis())
                val nextPageNo = getPushCachePageNo(selectType)
                return requestPushData(selectType, nextPageNo)
            }
        } else {
            val cacheData = getPushCacheData(selectType)
            // An empty response with items still cached triggers the same wrap-around; with an
            // empty cache, null is returned, which stops the recursion.
            if (cacheData.isNotEmpty()) {
                saveReadIds(getPushCacheData(selectType))
                savePushedIds(getPushCacheData(selectType))
                savePushCacheData(selectType, arrayListOf())
                savePushCachePageNo(selectType, 1)
                savePushCacheUpdateTime(selectType, System.currentTimeMillis())
                val nextPageNo = getPushCachePageNo(selectType)
                return requestPushData(selectType, nextPageNo)
            } else {
                return null
            }
        }
    }

    // Keeps only the pushed ids that do not belong to the given cached items.
    private fun savePushedIds(cacheData: ArrayList<CurrencyItem>) {
        // Example: pushed ids [a, b, c] with cached keys [b] are saved as [a, c]; each id is
        // checked against the whole cache.
        val pushIds = CacheControl.getCurrencyPushedIdsList()
        val newPushIds = arrayListOf<String>()
        for (pushId in pushIds) {
            val filterCache =
                cacheData.firstOrNull { it.getUniqueKey() == pushId }
            if (filterCache == null) {
                newPushIds.add(pushId)
            }
        }
        Preferences.putObjectSync(
            newPushIds,
            "key_currency_pushed_ids_list",
            reExec = false
        )
    }

    // Keeps only the read ids that do not belong to the given cached items.
    private fun saveReadIds(cacheData: ArrayList<CurrencyItem>) {
        // Same filtering as savePushedIds, applied to the read id list; the result is saved under
        // the read id key.
        val readIds = CacheControl.getCurrencyReadedIdsList()
        val newReadIds = arrayListOf<String>()
        for (readId in readIds) {
            val filterCache =
                cacheData.firstOrNull { it.getUniqueKey() == readId }
            if (filterCache == null) {
                newReadIds.add(readId)
            }
        }
        Preferences.putObjectSync(
            newReadIds,
            "key_currency_readed_ids_list",
            reExec = false
        )
    }

    /**
     * 72 hours, 259,200,000 ms, which still fits in an Int.
     */
    private const val LONG_CACHE_TTL_MS = 72 * 60 * 60 * 1000

    private const val RECOMMEND_DATA_UPDATE_TIME = "key_currency_recommend_cache_time_"

    /**
     * Keyed by type and service language like the push cache; a missing entry gives a new empty
     * list.
     */
    private fun getRecommendCacheData(selectType: Int): ArrayList<CurrencyItem> {
        return Preferences.getObject(
            "key_currency_recommend_cache_data_" + selectType + "_" + LocaleUtil.getServiceLanguage(),
            object : TypeToken<ArrayList<CurrencyItem>>() {},
            false,
            { arrayListOf<CurrencyItem>() }
        ) as ArrayList<CurrencyItem>
    }

    fun saveRecommendCacheData(selectType: Int, list: ArrayList<CurrencyItem>) {
        Preferences.putObjectSync(
            list,
            "key_currency_recommend_cache_data_" + selectType + "_" + LocaleUtil.getServiceLanguage(),
            reExec = false
        )
    }

    /**
     * Unlike the data and time keys, this key holds only the type, so one page number is shared
     * across service languages.
     */
    fun getRecommendCachePageNo(selectType: Int): Int {
        val key = "key_currency_recommend_cache_pageno_" + selectType
        try {
            return MMKV.defaultMMKV().d(1, key)
        } catch (e: Exception) {
            e.printStackTrace()
            return 1
        }
    }

    private fun saveRecommendCachePageNo(selectType: Int, pageNo: Int) {
        val key = "key_currency_recommend_cache_pageno_" + selectType
        try {
            MMKV.defaultMMKV().l(pageNo, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveRecommendCacheUpdateTime(selectType: Int, time: Long) {
        val key = RECOMMEND_DATA_UPDATE_TIME + selectType + "_" + LocaleUtil.getServiceLanguage()
        try {
            MMKV.defaultMMKV().m(time, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getRecommendCacheUpdateTime(selectType: Int): Long {
        val key = RECOMMEND_DATA_UPDATE_TIME + selectType + "_" + LocaleUtil.getServiceLanguage()
        return try {
            MMKV.defaultMMKV().g(key)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Keeps the existing order and appends unseen items at the end, so older cached items come
     * first in the lists built by requestCurrencyPage.
     */
    private fun mergeRecommendData(selectType: Int, list: List<CurrencyItem>) {
        val cacheData = getRecommendCacheData(selectType)
        for (new in list) {
            val filterData = cacheData.firstOrNull {
                it.getUniqueKey() == new.getUniqueKey()
            }
            if (filterData == null) {
                cacheData.add(new)
            }
        }
        saveRecommendCacheData(selectType, cacheData)
    }
}
