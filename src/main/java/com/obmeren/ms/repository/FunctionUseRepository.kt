/*
 * Keeps an in-memory list of feature names with their last-use times, loaded from Preferences on
 * first access and saved again on each recordFunctionUse. From that list it reports the most
 * recent feature and whether a different feature was used today or yesterday. It also owns
 * reportStatusMap, the per-barcode state shared with BarcodeDetailFetchJob. Barcode and product
 * scan results are sent through postScan, which logs the request and launches the network call on
 * AppScope so it can finish after the calling screen is gone.
 */
package com.obmeren.ms.repository

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.network.entity.req.ScannerBoxReq
import com.obmeren.ms.network.entity.resp.Product
import app.quavaro.EntranceConfig
import app.ads.GsonHolder
import kotlinx.coroutines.launch
import app.api.ApiClient
import app.ui.view.AppScope
import time.Clock
import app.util2.DateUtils
import app.util2.Logger
import app.util2.Preferences

/**
 * 功能使用记录仓库
 */
object FunctionUseRepository {

    //region 基础信息

    /** 缓存的功能使用记录 */
    private var cachedFunctions: List<Function> = run {
        val hashSet = ArrayList<Function>()
        try {
            // Reads a stored count, then one JSON entry per index under
            // FunctionUseRepository_Cache plus the index. Blank entries are skipped, and any
            // exception keeps the entries already loaded.
            val index = Preferences.getInt("FunctionUseRepository_Cache_array_index", false)
            for (i in 0 until index) {
                val json: String = Preferences.getString("FunctionUseRepository_Cache${i}", false)
                if (!TextUtils.isEmpty(json)) {
                    val gson: Gson = GsonHolder.getGson()
                    hashSet.add(
                        gson.fromJson(
                            json,
                            object : TypeToken<Function>() {}.type
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hashSet
    }

    /**
     * Holds one use record; lastTime comes from Clock.nowMillis.
     */
    private data class Function(val name: String, val lastTime: Long)

    // 用于存储二维码/条形码的上报状态
    val reportStatusMap = HashMap<String, BarcodeReportStatus>()

    /**
     * Per-barcode flags. hadReport blocks repeat reports, the two IdentityComplete flags mark
     * finished lookups, and crawlSuccess records whether the content was non-empty.
     */
    data class BarcodeReportStatus(
        var hadReport: Boolean = false,
        var jsoupIdentityComplete: Boolean = false,
        var webviewIdentityComplete: Boolean = false,
        var crawlSuccess: Boolean = false
    )

    //endregion

    //region 共享方法

    /** 记录功能使用 */
    fun recordFunctionUse(function: String) {
        /**
         * Works on a copy: it drops any earlier entry for this name and appends a fresh one, so
         * the name keeps a single, newest entry.
         */
        val cached = ArrayList<Function>(cachedFunctions)
        cached.removeIf { it.name == function }
        cached.add(Function(function, Clock.nowMillis()))
        cachedFunctions = cached
        /**
         * Persists the whole list only after the cached reference has been swapped.
         */
        Preferences.putList("FunctionUseRepository_Cache", cached)
    }

    /** 除指定功能外，最近使用的功能是否在今天或昨天 */
    fun isRecentlyUsed(function: String?): Boolean {
        // Ignores entries with the given name (null ignores nothing) and takes the newest of the
        // rest. If nothing remains, the result is false.
        val latesFunction = cachedFunctions
            .filter { it.name != function }
            .maxByOrNull { it.lastTime }
        latesFunction ?: return false
        // True when that use falls on today's date, or when DateUtils.getDaysBetween returns
        // exactly 1.
        return DateUtils.isSameDay(latesFunction.lastTime, Clock.nowMillis())
            || DateUtils.getDaysBetween(latesFunction.lastTime, Clock.nowMillis()) == 1L
    }

    /**
     * 获取最近一次使用的功能名称，如果没有则返回空字符串
     */
    fun getLatestFunctionName(): String {
        val latestFunction = cachedFunctions
            .maxByOrNull { it.lastTime }
        return latestFunction?.name ?: ""
    }

    /**
     * 上报扫描结果
     *
     * @param barcode  扫描的条码信息
     * @param content  抓取到的内容
     * @param from     抓取来源
     */
    fun reportBarcodeScan(barcode: Barcode, content: String, from: String) {
        // 已上报过则不再重复上报
        if (reportStatusMap[barcode.text]?.hadReport == true) return
        // Marks both lookups done and records success for this barcode. If the barcode has no
        // status entry, these lines do nothing and the guard above never blocks, so every call
        // posts.
        reportStatusMap[barcode.text]?.hadReport = true
        reportStatusMap[barcode.text]?.jsoupIdentityComplete = true
        reportStatusMap[barcode.text]?.webviewIdentityComplete = true
        reportStatusMap[barcode.text]?.crawlSuccess = content.isNotEmpty()
        // The content is passed twice, and the last argument is 1 for a non-empty title and 0 for
        // an empty one.
        postScan(
            ScannerBoxReq(
                EntranceConfig.getEntranceCode("entranceBarcode"),
                "",
                barcode.text,
                content,
                content,
                if (content.isEmpty()) 0 else 1
            )
        )
    }

    /**
     * 上报食物扫描结果
     *
     * @param product  食物信息
     * @param code     码文本
     */
    fun reportProductScan(product: Product?, code: String) {
        // No status guard here, so every call posts. A null product sends an empty name and empty
        // categories with the flag set to 0.
        postScan(
            ScannerBoxReq(
                EntranceConfig.getEntranceCode("entranceFoods"),
                "",
                code,
                product?.productName ?: "",
                product?.categories ?: "",
                if (product != null) 1 else 0
            )
        )
    }

    //endregion

    //region 专有方法

    /**
     * 上报扫描结果
     *
     * @param req  上报请求
     */
    fun postScan(req: ScannerBoxReq) {
        Logger.logScanner("postScan content:$req")
        // 全局协程，防止页面被销毁后接口调用失败
        AppScope.launch {
            // Logs success only when there is no error and data is non-null, and logs failure on
            // any error. No error with null data logs nothing.
            val result = ApiClient.safeCall { reportScannerBox(req) }
            if (result.error == null && result.data != null) {
                Logger.debug("postScan success", "ScannerLog")
            }
            if (result.error != null) {
                Logger.debug("postScan fail", "ScannerLog")
            }
        }
    }

    //endregion
}
