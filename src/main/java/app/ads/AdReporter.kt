package app.ads

import app.ads.AdInfo
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATCustomContentInfo
import com.anythink.core.api.ATSDKGlobalSetting
import com.google.gson.JsonReport
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap

object AdReporter {
    private val bannerType: PlacementTypeCollector get() = AdTypes.bannerType
    private val nativeType: PlacementTypeCollector get() = AdTypes.nativeType
    private val interstitialType: PlacementTypeCollector get() = AdTypes.interstitialType
    private val rewardType: PlacementTypeCollector get() = AdTypes.rewardType
    private val splashType: PlacementTypeCollector get() = AdTypes.splashType
    private val unknownType: PlacementTypeCollector get() = AdTypes.unknownType

    /** A loader's load result (AdLoader2): the instance_request_result event. */
    @JvmStatic
    fun reportLoad(loadTime: Long, loadResult: Int, info: AdInfo) = reportInstanceResult(loadTime, loadResult, info)

    /** A loader's show result (AdLoader2), under its request id: the show_result event. */
    @JvmStatic
    fun reportShow(requestId: String, showResult: Int, info: AdInfo) = reportShowResult(requestId, showResult, info)

    /** A loader's paid revenue (AdLoader2), under its request id, 1 when realtime: the ping_back_v2 event. */
    @JvmStatic
    fun reportRevenue(requestId: String, realtime: Int, info: AdInfo) = reportPingBack(requestId, realtime, info)

    /** AnyThink's network firm id as the engine's network code (toNetworkCode). */
    @JvmStatic
    fun mapNetworkFirm(firmId: Int): Int = toNetworkCode(firmId)

    /** The request tag as events send it (rqhb): its instance number. */
    @JvmStatic
    fun encodeTag(tag: String?): Int = parseInstanceId(tag ?: "")

    /**
     * 事件埋点。
     */
    @JvmStatic
    fun reportInstanceResult(loadTime: Long, loadResult: Int, info: AdInfo) {
        val now = System.currentTimeMillis()
        val platform = AdManager.channel
        val placementId = info.requestId
        val network = info.networkFirmId
        val instanceId = parseInstanceId(info.adUnitId)
        val jsonReport = JsonReport()
        jsonReport.addString("t8ki", "instance_request_result")
        jsonReport.addNumber(now, "timestamp")
        jsonReport.addString("d0ey", platform)
        jsonReport.addNumber(placementId, "q3ax")
        jsonReport.addNumber(info.attempt, "e7ip")
        jsonReport.addNumber(network, "iox6")
        jsonReport.addNumber(network, "g793")
        jsonReport.addNumber(loadTime, "wp3q")
        jsonReport.addNumber(loadResult, "q4vf")
        jsonReport.addNumber(instanceId, "rqhb")
        AdManager.settings?.onJsonReceived(jsonReport)
    }

    /**
     * PingBack 埋点。
     */
    @JvmStatic
    fun reportPingBack(type: String, ecpm: Int, info: AdInfo) {
        val now = System.currentTimeMillis()
        val platform = AdManager.channel
        val placementId = info.requestId
        val network = info.adSource
        val ecpmLevel = info.rank
        val adType = info.format?.code ?: 0
        val ecpmFloat =
            BigDecimal(info.valueMicros).divide(BigDecimal(1000), 9, RoundingMode.HALF_UP)
                .toDouble()
        val instanceId = parseInstanceId(info.adUnitId)
        val jsonReport = JsonReport()
        jsonReport.addString("t8ki", "ping_back_v2")
        jsonReport.addNumber(now, "timestamp")
        jsonReport.addString("d0ey", platform)
        jsonReport.addNumber(placementId, "q3ax")
        jsonReport.addNumber(info.attempt, "e7ip")
        jsonReport.addNumber(info.networkFirmId, "iox6")
        jsonReport.addNumber(info.networkFirmId, "g793")
        jsonReport.addString("wjbk", network)
        jsonReport.addNumber(ecpmLevel, "r3q0")
        jsonReport.addString("zbkd", type)
        jsonReport.addNumber(ecpmFloat, "f82d")
        jsonReport.addNumber(ecpm, "c3qz")
        jsonReport.addNumber(instanceId, "rqhb")
        jsonReport.addNumber(adType, "zw4m")
        AdManager.settings?.onJsonReceived(jsonReport)
    }

    /**
     * 有效广告判定。
     */
    @JvmStatic
    fun reportShouldShow(adUnitId: String, adSource: String, adType: Int) {
        val now = System.currentTimeMillis()
        val platform = AdManager.channel
        val instanceId = parseInstanceId(adUnitId)
        val cache: PlacementTypeCollector? = when (adType) {
            1 -> bannerType
            2 -> nativeType
            3 -> interstitialType
            4 -> rewardType
            5 -> splashType
            10 -> unknownType
            else -> null
        }
        val count = if (cache != null) cache.countValid(adUnitId) else 0
        val jsonReport = JsonReport()
        jsonReport.addString("t8ki", "should_show")
        jsonReport.addNumber(now, "timestamp")
        jsonReport.addString("d0ey", platform)
        jsonReport.addNumber(adType, "iox6")
        jsonReport.addNumber(adType, "g793")
        jsonReport.addString("wjbk", adSource)
        jsonReport.addNumber(count, "dse5")
        jsonReport.addNumber(instanceId, "rqhb")
        AdManager.settings?.onJsonReceived(jsonReport)
    }

    /**
     * 展示结果回传。
     */
    @JvmStatic
    fun reportShowResult(network: String, showResult: Int, info: AdInfo) {
        val now = System.currentTimeMillis()
        val platform = AdManager.channel
        val placementId = info.requestId
        val adSource = info.adSource
        val ecpmLevel = info.rank
        val price = BigDecimal(info.valueMicros).divide(BigDecimal(1000), 9, RoundingMode.HALF_UP).toDouble()
        val instanceId = parseInstanceId(info.adUnitId)
        val jsonReport = JsonReport()
        jsonReport.addString("t8ki", "show_result")
        jsonReport.addNumber(now, "timestamp")
        jsonReport.addString("d0ey", platform)
        jsonReport.addNumber(placementId, "q3ax")
        jsonReport.addNumber(info.attempt, "e7ip")
        jsonReport.addNumber(info.networkFirmId, "iox6")
        jsonReport.addNumber(info.networkFirmId, "g793")
        jsonReport.addString("wjbk", adSource)
        jsonReport.addNumber(ecpmLevel, "r3q0")
        jsonReport.addString("zbkd", network)
        jsonReport.addNumber(showResult, "q4vf")
        jsonReport.addNumber(price, "f82d")
        jsonReport.addNumber(instanceId, "rqhb")
        AdManager.settings?.onJsonReceived(jsonReport)
    }

    /**
     * 广告调用展示事件回传。
     */
    @JvmStatic
    fun reportShowRequest(info: AdInfo) {
        val now = System.currentTimeMillis()
        val platform = AdManager.channel
        val placementId = info.requestId
        val network = info.adSource
        val instanceId = parseInstanceId(info.adUnitId)
        val jsonReport = JsonReport()
        jsonReport.addString("t8ki", "show_request")
        jsonReport.addNumber(now, "timestamp")
        jsonReport.addString("d0ey", platform)
        jsonReport.addNumber(placementId, "q3ax")
        jsonReport.addNumber(info.attempt, "e7ip")
        jsonReport.addNumber(info.networkFirmId, "iox6")
        jsonReport.addNumber(info.networkFirmId, "g793")
        jsonReport.addString("wjbk", network)
        jsonReport.addNumber(instanceId, "rqhb")
        AdManager.settings?.onJsonReceived(jsonReport)
    }

    /**
     * 通过反射在 AnyThink 的加载缓存中查找与 adsourceId 匹配的价格，找不到时返回 0.0。
     */
    @JvmStatic
    fun findEcpm(adHandler: Any, adInfo: ATAdInfo, refContainer: String): Double {
        try {
            var adLoadManagerFiledRef = adHandler.javaClass.getDeclaredField("mAdLoadManager")
            adLoadManagerFiledRef.isAccessible = true
            var adLoadManagerFiledValue = adLoadManagerFiledRef.get(adHandler)
            if (adLoadManagerFiledValue != null) {
                val fieldContainer = adLoadManagerFiledValue.javaClass.getDeclaredField(
                    refContainer
                )
                fieldContainer.isAccessible = true
                val adCache = fieldContainer.get(adLoadManagerFiledValue)
                if (adCache != null) {
                    val requestAdMapFieldRef = adCache.javaClass.getDeclaredField("c")
                    requestAdMapFieldRef.isAccessible = true
                    val requestAdMap = requestAdMapFieldRef.get(adCache) as? ConcurrentHashMap<*, *>
                    if (requestAdMap != null && requestAdMap.isNotEmpty()) {
                        for (it in requestAdMap.values) {
                            var findInInstanceRef = it!!.javaClass.getDeclaredField("P")
                            findInInstanceRef.isAccessible = true
                            val adLoadHelperBase = findInInstanceRef.get(it)
                            if (adLoadHelperBase != null) {
                                findInInstanceRef = adLoadHelperBase.javaClass.getDeclaredField("U")
                                findInInstanceRef.isAccessible = true
                                val insDeclKey = findInInstanceRef[adLoadHelperBase]
                                var findInInstance = if ((insDeclKey is String) && insDeclKey == adInfo.adsourceId) {
                                    val findInInstanceRef =
                                        adLoadHelperBase.javaClass.getDeclaredField("K")
                                    findInInstanceRef.isAccessible = true
                                    findInInstanceRef.getDouble(adLoadHelperBase)
                                } else {
                                    null
                                }
                                if (findInInstance != null)
                                    return findInInstance.toDouble()
                            }
                            try {
                                var listRef =
                                    it.javaClass.getDeclaredField("I")
                                listRef.isAccessible = true
                                val listWrap = listRef.get(it)
                                if (listWrap != null) {
                                    listRef =
                                        listWrap.javaClass.getDeclaredField("l")
                                    listRef.isAccessible = true
                                    val list = listRef.get(listWrap) as List<Any>?
                                    if (list != null) {
                                        for (helper in list) {
                                            var findInList =
                                                helper.javaClass.getDeclaredField("U")
                                            findInList.isAccessible = true
                                            val admObj = findInList[helper]
                                            if (admObj is String && admObj == adInfo.adsourceId) {
                                                findInList =
                                                    helper.javaClass.getDeclaredField("K")
                                                findInList.isAccessible = true
                                                val dv = findInList.getDouble(helper)
                                                return dv

                                            }
                                        }
                                    }
                                }
                            } catch (x: Throwable) {
                                x.printStackTrace()
                            }
                        }
                    }
                }
            }
        } catch (x: Throwable) {
            x.printStackTrace()
        }
        return 0.0
    }

    /**
     *  探测cpm值
     *
     * @param adUnitId adUnitId
     * @param origin 起点值
     * @param probeValue 探测值
     * @return 探测到的价格阈值，失败时为 0.0
     */
    @JvmStatic
    fun searchPriceThreshold(adUnitId: String, origin: Double, probeValue: Double): Double {
        try {
            var left = origin
            var right = probeValue
            var start = -1.0
            var customContentInfos: java.util.ArrayList<ATCustomContentInfo> =
                java.util.ArrayList()
            val adunitIdInfo = ATCustomContentInfo(adUnitId, null)
            customContentInfos.add(adunitIdInfo)
            var cpmCheckInfo: ATCustomContentInfo
            while (true) {
                cpmCheckInfo = ATCustomContentInfo(left, null)
                customContentInfos.clear()
                customContentInfos.add(adunitIdInfo)
                customContentInfos.add(cpmCheckInfo)
                val checkResult =
                    ATSDKGlobalSetting.customContentReviewResult(customContentInfos)
                if (checkResult.customContentDouble == left) {
                    start = left
                    left /= 5.0
                } else {
                    break
                }
            }
            while (start == -1.0) {
                cpmCheckInfo = ATCustomContentInfo(right, null)
                customContentInfos.clear()
                customContentInfos.add(adunitIdInfo)
                customContentInfos.add(cpmCheckInfo)
                val checkResult = ATSDKGlobalSetting.customContentReviewResult(customContentInfos)
                if (checkResult.customContentDouble != -1.0) {
                    start = right
                    break
                } else {
                    if (right > left) {
                        left = right
                    }
                    right *= 2.0
                    if (right.isInfinite()) return 0.0
                }
            }
            if (left >= start) {
                return left
            }

            var threshold = 1.0
            if (start < 25) {
                threshold = 0.3
            }
            if (start < 7) {
                threshold = 0.1
            }
            while (start - left >= threshold) {
                val mid = (start + left) / 2
                cpmCheckInfo = ATCustomContentInfo(mid, null)
                customContentInfos.clear()
                customContentInfos.add(adunitIdInfo)
                customContentInfos.add(cpmCheckInfo)
                val checkResult =
                    ATSDKGlobalSetting.customContentReviewResult(customContentInfos)
                if (checkResult.customContentDouble == -1.0) {
                    left = mid
                } else {
                    start = mid
                }
                if (start < 25) {
                    threshold = 0.3
                }
                if (start < 7) {
                    threshold = 0.1
                }
            }
            if (left <= 0 || start <= 0)
                return 0.0
            return (left + start) / 2
        } catch (x: Throwable) {
            return 0.0
        }
    }

    /**
     * 将 AnyThink 的 networkFirmId 映射为内部渠道编号。
     */
    @JvmStatic
    fun toNetworkCode(firmId: Int): Int {
        return when (firmId) {
            1 -> 11
            2 -> 4
            3 -> 13
            6 -> 14
            13 -> 12
            28 -> 30
            33 -> 29
            48 -> 28
            50 -> 6
            57 -> 32
            59 -> 19
            else -> 26
        }
    }

    @JvmStatic
    fun parseInstanceId(adUnitId: String): Int {
        return runCatching {
            adUnitId.replace("IAD_PUB_", "").toInt()
        }.getOrDefault(0)
    }

    /**
     * 根据 ATAdInfo 生成收益信息；AdMob 渠道优先使用 value_micros 换算的价格。
     */
    @JvmStatic
    fun buildEcpmInfo(info: ATAdInfo): RevenueInfo {
        val networkFirmId = info.networkFirmId
        val network = toNetworkCode(networkFirmId)
        var ecpmPrecisionResult = info.ecpm
        when (info.ecpmPrecision) {
            "ecpm_api" -> {

            }
            "publisher_defined" -> {

            }
            "exact" -> {

            }
            "estimated" -> {

            }
        }
        if (network == FIRMID_ADMOB) {
            val extInfo = info.extInfoMap
            if (extInfo != null) {
                runCatching {
                    val precisionRes = extInfo["precision_type"]
                    var valueMicros = extInfo["value_micros"] as? Long
                    when (precisionRes) {
                        1 -> {

                        }
                        2 -> {

                        }
                        3 -> {

                        }
                    }
                    valueMicros?.run {
                        ecpmPrecisionResult =
                            BigDecimal(this).divide(BigDecimal(1000), 6, RoundingMode.HALF_UP)
                                .toDouble()
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
        val currency = info.currency
        return RevenueInfo(network, ecpmPrecisionResult)
    }


    @JvmStatic
    fun isAdmobCustom(info: Map<String, Any?>?): Boolean {
        val custom = info?.get("custom").toString()
        return custom == "admob"
    }

    private const val FIRMID_ADMOB = 4
}
