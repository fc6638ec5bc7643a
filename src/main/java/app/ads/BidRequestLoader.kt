/*
 * Runs one server-side bid round for a list of AdInfo and returns the ones that received a bid,
 * sorted by price. buildRequest turns each AdInfo whose provider gives a non-empty bidding token
 * into an AdUnit and fills one shared Settings object with device and network data. loadBids sends
 * that body through DbIdService, keys the answered bids by id and writes them back into the
 * matching AdInfo objects. Any empty input, missing answer or exception along the way yields an
 * empty list instead of an error. The screen size, osName and lastSessionId values in DeviceInfo
 * are filled on first use and reused after that.
 */
package app.ads

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.LongSparseArray
import app.ads.AdInfo

object BidRequestLoader {
    /**
     * Created on the first loadBids and reused afterwards. If createService gives null, that call
     * returns an empty list and the next call tries again.
     */
    var bidder: DbIdService? = null

    /**
     * Ethernet is checked first, then VPN, and only then the active network. Failures while
     * reading the active network are treated as no network.
     */
    private fun detectNetworkType(context: Context): NetworkType {
        if (isConnected(context, ConnectivityManager.TYPE_ETHERNET)) return NetworkType.NT_ETHERNET
        if (isConnected(context, ConnectivityManager.TYPE_VPN)) return NetworkType.NT_VPN
        var networkInfo: NetworkInfo? = null
        try {
            val connectivityManager = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            networkInfo = connectivityManager.activeNetworkInfo
        } catch (ignored: Exception) {
        }
        if (networkInfo == null || !networkInfo.isAvailable) return NetworkType.NT_NO
        if (networkInfo.type == ConnectivityManager.TYPE_WIFI) return NetworkType.NT_WIFI
        // An available network that is neither Wi-Fi nor mobile maps to NT_UNKNOWN.
        if (networkInfo.type != ConnectivityManager.TYPE_MOBILE) return NetworkType.NT_UNKNOWN
        when (networkInfo.subtype) {
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> return NetworkType.NT_2G

            TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> return NetworkType.NT_3G

            TelephonyManager.NETWORK_TYPE_IWLAN, TelephonyManager.NETWORK_TYPE_LTE -> return NetworkType.NT_4G
            TelephonyManager.NETWORK_TYPE_NR -> return NetworkType.NT_5G
            else -> {
                // Subtypes not listed above fall back on the subtype name text, so a name
                // containing "WCDMA" maps to NT_3G and any other name maps to NT_UNKNOWN.
                val nnttww = networkInfo.subtypeName
                if (nnttww.contains("TD-SCDMA") || nnttww.contains("WCDMA") || nnttww.contains("CDMA2000")) {
                    return NetworkType.NT_3G
                }
                return NetworkType.NT_UNKNOWN
            }
        }
    }

    /**
     * A CONNECTING state counts as connected. A null network info, a null state or any exception
     * gives false.
     */
    private fun isConnected(context: Context, networkType: Int): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo: NetworkInfo = cm.getNetworkInfo(networkType) ?: return false
            val state = netInfo.state ?: return false
            return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING
        } catch (ignored: Exception) {
            return false
        }
    }

    suspend fun loadBids(context: Context?, adInfoList: ArrayList<AdInfo>?): ArrayList<AdInfo> {
        val validAdInfos = ArrayList<AdInfo>()
        // Always returns a new list, even for empty input, so callers can add to the result.
        if (context == null || adInfoList == null || adInfoList.isEmpty()) {
            return validAdInfos
        }

        val bidInfoMap = LongSparseArray<BidInfo?>()
        // This also stops when no AdInfo produced a unit, for example when no provider returned a
        // bidding token.
        val adConfigRequestBody = buildRequest(context, adInfoList) ?: return validAdInfos
        val units2 = adConfigRequestBody.units
        if (units2 == null || units2.isEmpty()) {
            return validAdInfos
        }

        try {
            // Creating the service and making the call both sit inside try, so any exception drops
            // every bid and returns the empty list.
            if (bidder == null) bidder = DbIdService.Factory.createService()
            val service = bidder ?: return validAdInfos

            val endpoints: RegistrationResponse? =
                service.fetchDbId(adConfigRequestBody)

            val payloadEndpoints = endpoints?.payload?.items ?: return validAdInfos

            // Items without a bid response are skipped. Bids are keyed by expiryTime and matched
            // against AdInfo.id below, and a later item with the same key replaces the earlier
            // one. Each bid gets notice callbacks of kind 2.
            for (item in payloadEndpoints) {
                val resp = item.retryCount?.bidResponse ?: continue
                item.retryCount?.currency
                bidInfoMap.put(item.expiryTime, BidInfo(resp.bid, resp.adMarkup, BidResponseCallback(resp, 2)))
            }
        } catch (ignored: Exception) {
            return validAdInfos
        }

        return try {
            for (adInfo in adInfoList) {
                // The caller's own AdInfo objects are changed in place: the matching bid and its
                // price are set on them.
                if (bidInfoMap.get(adInfo.id) != null) {
                    adInfo.bidInfo = bidInfoMap.get(adInfo.id) as BidInfo
                    adInfo.price = (adInfo.bidInfo as BidInfo).price
                }
            }

            // Only AdInfos with a bid survive. For example, ids 5, 7 and 9 with bids for 5 and 9
            // leave 5 and 9, ordered by PriceComparator.
            validAdInfos.addAll(adInfoList)
            val draftList: MutableList<AdInfo> = ArrayList()
            for (adInfo in validAdInfos) {
                if (bidInfoMap.get(adInfo.id) == null) draftList.add(adInfo)
            }

            validAdInfos.removeAll(draftList)
            // sortedWith builds a new list, and that sorted copy is what gets returned.
            validAdInfos.sortedWith(PriceComparator()).toCollection(ArrayList())
        } catch (ignored: Exception) {
            validAdInfos
        }
    }

    /**
     * Returns null only for an empty input list. Otherwise it returns a body whose units may be
     * empty when every AdInfo was skipped.
     */
    private fun buildRequest(context: Context, adInfos: ArrayList<AdInfo>): AdConfigResponse? {
        if (adInfos.isEmpty()) return null

        val body = AdConfigResponse()
        val units = ArrayList<AdConfigResponse.AdUnit?>()
        val settings = AdConfigResponse.Settings()
        body.setUnits(units)
        body.setSettings(settings)

        for (adInfo in adInfos) {
            // An AdInfo is skipped when j_2.a(platform) gives null or the provider's token is null
            // or empty.
            val provider = com.google.gson.internal.j_2.a(adInfo.platform) ?: continue
            val token = provider.getBiddingToken()
            if (token == null || token.isEmpty()) {
                continue
            }
            val unit = AdConfigResponse.AdUnit()
            unit.setName(token)
            unit.setTimestamp(adInfo.id)
            unit.setUrl(adInfo.placementId)

            val height: Int
            // adType decides the unit's code and priority: 3 gives 627 and 1200, 1 gives 50 and
            // 320, and any other value gives 1024 and 768.
            when (adInfo.adType) {
                3 -> {
                    height = 627
                    unit.setPriority(1200)
                }

                1 -> {
                    height = 50
                    unit.setPriority(320)
                }

                else -> {
                    height = 1024
                    unit.setPriority(768)
                }
            }
            unit.setCode(height)
            units.add(unit)
        }

        // Settings are filled only when at least one unit exists. loadBids never sends a body
        // without units.
        if (units.size > 0) {
            settings.setSourceId(if (AdManager.debugEnabled) 1 else 0)
            settings.setAppId(Build.BRAND)
            settings.setPlacementId(Build.MODEL)
            // A stored size of 0 or less is replaced with the system display metrics and then
            // reused on later calls.
            if (DeviceInfo.screenWidth <= 0) {
                DeviceInfo.screenWidth = Resources.getSystem().displayMetrics.widthPixels
            }
            settings.setRank(DeviceInfo.screenWidth)
            if (DeviceInfo.screenHeight <= 0) {
                DeviceInfo.screenHeight = Resources.getSystem().displayMetrics.heightPixels
            }
            settings.setWeight(DeviceInfo.screenHeight)
            settings.setToken(DeviceInfo.getVersionName(context))
            settings.setSecret(Build.VERSION.RELEASE)
            settings.setState(Build.VERSION.SDK_INT)
            if (DeviceInfo.osName.isEmpty()) {
                DeviceInfo.osName = context.packageName
            }
            settings.setClassName(DeviceInfo.osName)
            // The operator name is cached once it is non-empty. An empty name leads to a new query
            // on the next request.
            if (TextUtils.isEmpty(DeviceInfo.lastSessionId)) {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                DeviceInfo.lastSessionId = tm.networkOperatorName
            }
            settings.setRegion(DeviceInfo.lastSessionId)
            settings.setAdType(DeviceInfo.getNetworkOperator2(context))
            val dna: NetworkType = detectNetworkType(context)
            // NT_NO, NT_5G and NT_UNKNOWN keep the default "0". For example, Wi-Fi sends "5" and
            // 4G sends "1".
            var status = "0"
            when (dna) {
                NetworkType.NT_2G -> status = "6"
                NetworkType.NT_3G -> status = "7"
                NetworkType.NT_4G -> status = "1"
                NetworkType.NT_ETHERNET -> status = "2"
                NetworkType.NT_VPN -> status = "4"
                NetworkType.NT_WIFI -> status = "5"
                else -> {}
            }
            settings.setUrl(status)
            settings.resetRetryCount()
        }

        return body
    }
}

/** The answer of the server-side bid request (DbIdService.fetchDbId), under the name BidRequestLoader reads it by. */
typealias RegistrationResponse = ApiResponse

/** The bid of one answered unit (StatsRecord.retryCount). */
val BidResponse.bidResponse: AdConfig? get() = bid

/** A server bid's price and markup (AdConfig's price and format), under the names BidRequestLoader reads them by. */
val AdConfig.bid: Double get() = price
val AdConfig.adMarkup: String? get() = format

/**
 * The win and loss notices of a server bid: AdEventAdapter over the bid (kind other than 1: an AdConfig target),
 * which pings the bid's notice texts.
 */
fun BidResponseCallback(bid: AdConfig, kind: Int): AdEventListener2 {
    // Each call wraps its own AdEventAdapter, and the returned listener forwards win and loss
    // straight to it.
    val adapter = AdEventAdapter(bid, kind)
    return object : AdEventListener2 {
        override fun onBidLoss(adInfo: AdInfo?, otherInfo: AdInfo?, reason: BidLossReason?) {
            adapter.notifyLoss(adInfo, otherInfo, reason)
        }

        override fun onBidWin(adInfo: AdInfo?) {
            adapter.notifyWin(adInfo)
        }
    }
}
