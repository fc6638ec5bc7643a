/*
 * Caches and serves coupon data: the list of coupon types, per-type coupon lists, and a pool of
 * coupons to push. Each public loader checks a local copy first and uses it only while it is at
 * most two hours old. Otherwise it calls the API, stamps each item with the fetch time and writes
 * the result back through CacheControl, Preferences or MMKV. The type-list and per-type loaders
 * run on Dispatchers.IO inside a lifecycle scope, deliver results to the callback on the main
 * thread, and fall back to an empty list on API errors. getPushCouponsList instead fills a
 * caller-supplied list, using two private selectors that skip coupons already shown, expired, or
 * reported by isCouponCachedForType.
 */
package coupons

import account.AccountUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.ui.view.AppScope
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ScanApp
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.cache.CouponsContentMapTypeToken
import com.obmeren.ms.cache.CouponsTypeListTypeToken
import com.obmeren.ms.network.entity.req.CouponsReq
import com.obmeren.ms.network.entity.resp.CouponsItem
import com.obmeren.ms.network.entity.resp.CouponsListResp
import com.obmeren.ms.network.entity.resp.CouponsTypeList
import com.obmeren.ms.network.entity.resp.TypeItem
import com.tencent.mmkv.MMKV
import factories.ArrayListFactory
import factories.HashMapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import time.Clock2 as TimeProvider
import app.util2.Logger
import app.util2.Preferences

object CouponsRepository {

    /**
     * Two hours: 2 × 60 × 60 × 1000 = 7,200,000 ms. Every freshness check here compares an age
     * with <=, so an entry exactly two hours old still counts as fresh.
     */
    private const val CACHE_DURATION_MS = 2 * 60 * 60 * 1000L

    /**
     * 将 list 中每种 type 的第一条未展示且未缓存的数据追加到 targetList 中。
     * 如果 isPushResult=true，会同时记录已展示并更新 SP。
     */
    private fun addFirstItemPerType(
        targetList: MutableList<CouponsItem>,
        list: List<CouponsItem>,
        isPushResult: Boolean

    ) {
        // 过滤出本地数据未缓存且未展示的数据
        var cacheList = ArrayList<CouponsItem>()
        // Works on a copy of the persisted shown keys, so new keys can be appended and then
        // written back as a whole list.
        val shownList = ArrayList(CacheControl.couponsPushShownList)
        val typeList = ArrayList<Int>()
        // typeList gets every type seen, in order of first appearance, even types whose items were
        // all filtered out. Example: types [2, 1, 2, 3] give typeList [2, 1, 3], which is also the
        // order of the output.
        list.forEach {
            if (!shownList.contains(it.obtainUniqueKey()) && !it.isExpired() && !isCouponCachedForType(
                    it.type, it.id
                )
            ) {
                cacheList.add(it)
            }
            if (!typeList.contains(it.type)) {
                typeList.add(it.type)
            }
        }
        // If nothing is eligible, targetList is left untouched and no shown keys are written.
        if (cacheList.isEmpty()) {
            return
        }
        val pushList = ArrayList<CouponsItem>()
        // At most one item per type is picked, the first eligible one. Example: if the first
        // type-2 item is already shown, the second type-2 item is taken instead.
        typeList.forEach { type ->
            val item = cacheList.firstOrNull { it.type == type }
            if (item != null) {
                pushList.add(item)
                if (isPushResult) {
                    shownList.add(item.obtainUniqueKey())
                    // The shown list is written back after each pick, so with isPushResult true
                    // the stored list grows by one key for every item returned.
                    CacheControl.couponsPushShownList = shownList
                }
            }
        }
        if (pushList.isNotEmpty()) {
            targetList.addAll(pushList)

        }
    }

    // 从上次推送的类型之后开始轮换，追加第一条可用的数据
    private fun addNextTypeItem(
        targetList: MutableList<CouponsItem>,
        list: List<CouponsItem>,
        isPushResult: Boolean
    ) {

        // Same filtering as addFirstItemPerType. typeList is non-empty whenever cacheList is, so
        // the modulo below never divides by zero.
        var cacheList = ArrayList<CouponsItem>()
        val shownList = ArrayList(CacheControl.couponsPushShownList)
        val typeList = ArrayList<Int>()
        list.forEach {
            if (!shownList.contains(it.obtainUniqueKey()) && !it.isExpired() && !isCouponCachedForType(
                    it.type, it.id
                )
            ) {
                cacheList.add(it)
            }
            if (!typeList.contains(it.type)) {
                typeList.add(it.type)
            }
        }

        if (cacheList.isEmpty()) {
            return
        }

        // Falls back to -1 if reading the stored last type throws.
        val lastType = try {
            val kv = MMKV.defaultMMKV()
            kv.d(-1, "key_coupons_push_last_type")
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }


        // If lastType is not in typeList, including the -1 fallback, indexOfFirst gives -1 and the
        // start index becomes 0. Example: typeList [1, 2, 3] with lastType 2 starts at index 2
        // (type 3); if type 3 has no eligible item, the next try wraps to index 0 (type 1).
        var nextTypeIndex = typeList.indexOfFirst { it == lastType }
        nextTypeIndex = (nextTypeIndex + 1) % typeList.size
        // Visits each type at most once and stops at the first type with an eligible item, so
        // exactly one item is added, or none.
        for (i in 0 until typeList.size) {
            val type = typeList[nextTypeIndex]
            val item = cacheList.firstOrNull { it.type == type }
            if (item != null) {

                // 更新类型索引并保存
                try {
                    val kv = MMKV.defaultMMKV()
                    // The chosen type is saved even when isPushResult is false, so such calls
                    // still advance the rotation while leaving the shown list unchanged.
                    kv.l(type, "key_coupons_push_last_type")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (isPushResult) {
                    shownList.add(item.obtainUniqueKey())
                    CacheControl.couponsPushShownList = shownList
                }

                targetList.add(item)

                return
            }
            nextTypeIndex = (nextTypeIndex + 1) % typeList.size

        }

    }

    /**
     * Serves the cached list for this type only if its first item was stamped at most two hours
     * ago and from is false; from true always goes to the network. Example: with a stamp 90
     * minutes old and from false, the cache is returned and no request is made.
     */
    @JvmStatic
    fun getCouponsListByType(
        lifecycleOwner: LifecycleOwner, type: Int, from: Boolean, callback: (ArrayList<CouponsItem>) -> Unit
    ) {
        try {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val cacheContent = Preferences.getObject(
                    "key_coupons_list_content" + AccountUtils.cacheKeySuffix(),
                    CouponsContentMapTypeToken(),
                    true,
                    HashMapFactory
                ) as HashMap<Int, ArrayList<CouponsItem>>?

                if (!cacheContent.isNullOrEmpty()) {
                    if (cacheContent.containsKey(type)) {
                        val cache = cacheContent[type]!!
                        val now = System.currentTimeMillis()
                        // Age is taken from the first item only, since every item of a fetched
                        // list is stamped in the same loop.
                        val time = now - cache.get(0).updateLocalTime
                        if (time <= CACHE_DURATION_MS && !from) {
                            withContext(Dispatchers.Main) {
                                callback(cache)
                            }

                            return@launch
                        }
                    }
                }

                // Reuses the cached map so that other types' entries are kept when this type's
                // list is replaced.
                val map = if (cacheContent.isNullOrEmpty()) {
                    java.util.HashMap()
                } else {
                    cacheContent
                }

                val result =
                    ApiClient.safeCall {
                        ScanApp.instance().prepareRequest()
                        getCouponsList(CouponsReq(type))
                    }
                if (result.error == null) {
                    val data = result.data
                    if (data != null) {
                        val resp = data as CouponsListResp
                        val list = resp.list
                        // An empty response gives an empty callback and leaves the cache as it
                        // was.
                        if (list.isNullOrEmpty()) {
                            withContext(Dispatchers.Main) {
                                callback(ArrayList())
                            }

                        } else {
                            list.forEach {
                                // Stamps the fetch time that the freshness check above reads.
                                it.updateLocalTime = System.currentTimeMillis()
                            }
                            map[type] = list
                            CacheControl.couponsContentMap = map
                            withContext(Dispatchers.Main) {
                                callback(list)
                            }
                        }
                    }
                }
                // Only the error path gets past this line; it reports an empty list and logs the
                // message.
                val exception = result.error ?: return@launch
                withContext(Dispatchers.Main) {
                    callback(ArrayList())
                }
                Logger.error("getCouponsTypeList onFail:${exception.message}", "getCouponsListByType")

            }
        } catch (e: Exception) {
            callback(ArrayList())
        }
    }

    /**
     * With a null owner the work runs in AppScope, so it is not tied to any screen's lifecycle.
     */
    fun getCouponsTypeList(activity: LifecycleOwner?, callback: (List<TypeItem>) -> Unit) {
        val lifecycleScope = activity?.lifecycleScope ?: AppScope
        lifecycleScope.launch(Dispatchers.IO) {
            val cacheList = Preferences.getObject(
                "key_coupons_type_list" + AccountUtils.cacheKeySuffix(),
                CouponsTypeListTypeToken(),
                true,
                ArrayListFactory
            ) as ArrayList<TypeItem>?

            if (!cacheList.isNullOrEmpty()) {
                val now = System.currentTimeMillis()
                // If reading the stamp throws, 0 is used, which makes the age huge and forces a
                // refetch.
                val updateTime = try {
                    val kv = MMKV.defaultMMKV()
                    kv.g("key_coupons_update_time" + AccountUtils.cacheKeySuffix())
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                val time = now - updateTime
                if (time <= CACHE_DURATION_MS) {
                    withContext(Dispatchers.Main) {
                        callback(cacheList)
                    }
                    return@launch
                }
            }

            // A fresh map that replaces the whole content map below, so per-type lists cached by
            // getCouponsListByType are dropped whenever the type list is refetched.
            val cacheValue =  HashMap<Int, ArrayList<CouponsItem>>()
            val result = ApiClient.safeCall {
                ScanApp.instance().prepareRequest()
                getCouponsTypeList()
            }
            if (result.error == null) {
                val data = result.data
                if (data != null) {
                    data as CouponsTypeList
                    val typeList = data.typeList
                    if (typeList.isNullOrEmpty()) {
                        withContext(Dispatchers.Main) {
                            callback(ArrayList())
                        }
                    } else {
                        CacheControl.couponsTypeList = data.typeList

                        //缓存到本地
                        Preferences.putObjectSync(
                            CacheControl.couponsTypeList,
                            "key_coupons_type_list" + AccountUtils.cacheKeySuffix(), true)

                        // Stamp for the freshness check above, written after the type list has
                        // been persisted.
                        val now = System.currentTimeMillis()
                        try {
                            val kv = MMKV.defaultMMKV()
                            kv.m(now, "key_coupons_update_time" + AccountUtils.cacheKeySuffix())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Items returned along with the type list are stored only under the type
                        // of their first item.
                        if (!data.list.isNullOrEmpty()) {
                            data.list.forEach {
                                it.updateLocalTime = System.currentTimeMillis()
                            }
                            cacheValue[data.list[0].type] = data.list
                        }
                        CacheControl.couponsContentMap =
                            cacheValue
                        val _data = data.typeList
                        withContext(Dispatchers.Main) {
                            callback(_data)
                        }
                    }
                }
            }
            val exception = result.error ?: return@launch
            withContext(Dispatchers.Main) {
                callback(ArrayList())
            }
            Logger.error("getCouponsTypeList onFail:${exception.message}", "getCouponsTypeList")

        }

    }

    // 判断某券是否已缓存到某个分类
    fun isCouponCachedForType(type: Int, id: Int): Boolean {
        // Returns false when there is no read list, when the type has no entry, or when the entry
        // cannot be cast or searched.
        val readList = CacheControl.couponsReadList ?: return false
        try {
            return if (readList.containsKey(type)) {
                val list = readList[type] as ArrayList<Int>
                list.contains(id)
            } else {
                false
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Fills targetList with push candidates. With isPushTypeNext, addNextTypeItem adds one item,
     * rotating through types; otherwise addFirstItemPerType adds one item per type. Nothing is
     * added when the coupons switch is off.
     */
    suspend fun getPushCouponsList(
        targetList: MutableList<CouponsItem>, isPushResult: Boolean, isPushTypeNext: Boolean
    ) {
        if (!CacheControl.isCouponsSwitchFlag) {
            return
        }
        // The cache branch needs a non-empty list and an age of at most two hours; otherwise
        // control falls through to the request.
        var pushList = CacheControl.couponsPushList
        if (!pushList.isNullOrEmpty()) {
            val currentTime = TimeProvider.now()
            var cacheTime = 0L
            try {
                val kv = MMKV.defaultMMKV()
                // If reading the stamp throws, cacheTime stays 0 and the cache counts as stale.
                cacheTime = kv.g("key_coupons_push_update_time" + AccountUtils.cacheKeySuffix())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val timeDiff = currentTime - cacheTime

            // 缓存有效时
            if (timeDiff <= CACHE_DURATION_MS) {
                if (isPushTypeNext) {
                    addNextTypeItem(targetList, pushList, isPushResult)
                } else {
                    pushList = CacheControl.couponsPushList
                    addFirstItemPerType(targetList, pushList, isPushResult)
                }
                return

            }
        }

        // The list is cleared before the request. If the response fails or is empty, the list
        // stays empty, so the next call skips the cache branch and asks the API again.
        CacheControl.couponsPushList = ArrayList()
        CacheControl.setCouponsPushUpdateTime(TimeProvider.now())

        // 缓存无效，请求接口
        try {

            ScanApp.instance().prepareRequest()
            val response = ApiClient.api.getCouponsList(CouponsReq(0))

            val list = response?.data?.list
            if (list.isNullOrEmpty()) {
                return
            } else {
                // Only unexpired items are stored.
                val listCopy = ArrayList<CouponsItem>()
                list.forEach {
                    if (!it.isExpired()) {
                        listCopy.add(it)
                    }
                }
                listCopy.forEach {
                    it.updateLocalTime = System.currentTimeMillis()
                }
                CacheControl.couponsPushList = ArrayList(listCopy)
                CacheControl.setCouponsPushUpdateTime(TimeProvider.now())

                if (isPushTypeNext) {
                    // addNextTypeItem gets the unfiltered response and drops expired items itself,
                    // but their types still take part in the rotation.
                    addNextTypeItem(targetList, list, isPushResult)
                } else {
                    pushList = CacheControl.couponsPushList
                    addFirstItemPerType(targetList, pushList, isPushResult)
                }
                return
            }
        } catch (e: Exception) {
            // Any exception leaves targetList unchanged.
            return
        }
    }

    /**
     * Types 1 to 5 map to drawable resources; any other type returns -1.
     */
    fun getTypeDrawable(type: Int): Int {
        return when (type) {
            1 -> R.drawable.coupons_amazon
            2 -> R.drawable.coupons_ebay
            3 -> R.drawable.coupons_target
            4 -> R.drawable.coupons_tjmaxx
            5 -> R.drawable.coupons_walmarrt

            else -> {
                -1
            }
        }
    }

}
