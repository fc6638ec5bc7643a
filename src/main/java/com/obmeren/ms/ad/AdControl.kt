/*
 * Decides whether each ad type and place may load or show, then drives loading and showing through
 * AdSdk for interstitial, open, banner, native and reward ads. Remote flags from FirebaseConfig,
 * the local block lists and per-day counters for open and interstitial ads all feed these checks.
 * The counters persist through Preferences: recordShow advances them, and canShowOpen and
 * canShowInter read them, both also installed as AdSdk.filter by init. init has to run before
 * loading, so loadAd, preLoad and initAd call it whenever AdManager.configStore is null. Mutable
 * state in the object (clicked and closed places, show counts, the pending native retry) is shared
 * by every caller.
 */
package com.obmeren.ms.ad

import com.obmeren.ms.ad.AdControl.SdkCallback as AdEventCallback
import adsdk2.AdFilter as AdLoadChecker
import adsdk2.AdConfig
import com.obmeren.ms.ad.BannerSlot
import com.obmeren.ms.ad.NativeSceneConfig
import kotlinx.coroutines.launch
import adid.AdIdFetcher
import adsdk2.Polymerization as AdSdk
import adsdk2.ParamsSetter
import ad.show.BannerAdListener2
import ad.show.EmptyUnitCallback
import ad.show.ShowAdByTypeAction
import com.obmeren.ms.ad.AdPlacement
import com.obmeren.ms.ad.AdType
import ad.show.showInterCoroutine
import ad.show.showRewardCoroutine
import analytics.EventReport
import analytics.FirebaseConfig
import analytics.RevenueReport
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import scan.result.BaseScanResultActivity
import time.Clock2
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.model.ADShowCount
import com.tencent.mmkv.MMKV
import com.healthapplines.scanner.ai.R
import popup.LoadingDialogConfig
import popup.LoadingDialog
import app.ads.GsonHolder
import poly.ad.model.Platform
import app.ui.view.AppScope
import app.ads.AdManager
import app.tracking.ActivityStackManager
import app.util2.BitmapUtils
import app.util2.DateUtils
import app.util2.Logger
import app.util2.Preferences
import app.util2.UserControl
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object AdControl {
    /**
     * Set on each native click to whether the special unit is loaded at that moment.
     */
    var hasBiddingAd = false
    /**
     * Start of the splash_inters_cd_duration gap checked in showInterAd; the remote value is in
     * seconds and is multiplied by 1000 before it is compared with Clock2.now().
     */
    var lastInterShowTime = 0L
    /**
     * Start of the second gap in showInterAd, measured against inters_cd_duration the same way.
     */
    var lastInterCdTime = 0L
    /**
     * Set to the origin type of the last clicked native ad.
     */
    var lastAdType: AdType? = null
    var lastFromAdType: AdType? = null
    /**
     * Holds a RetryNativeShow built on each native click, so the same container can be filled
     * again later.
     */
    var pendingShowAction: (() -> Unit)? = null
    /**
     * Time of the last native click, not of the last show.
     */
    var lastNativeShowTime = 0L
    /**
     * Places whose interstitial was refused by the remote per-place flag, added by addClosedPlace;
     * checkAndShowInter looks here to decide whether a supplement place may show.
     */
    val closedPlaceIds = ArrayList<String>()
    /**
     * Skipped-click counts per place, raised by checkAndShowInter; showInterAd closes at once for
     * a place in closeAdPlaceIds once its count is above zero.
     */
    val placeClickCount = HashMap<String, Int>()
    /**
     * Counts native shows per place; each onAdShow in showNativeAd adds one.
     */
    val nativeShowCount = HashMap<String, Int>()
    val unusedPlaceIds = ArrayList<String>()
    /**
     * Maps a place to the places that must be closed before it may show. For example,
     * checkAndShowInter("Is_001_001") goes on to showInterAd only if "Is_001" is in
     * closedPlaceIds, while a place with no entry goes there directly.
     */
    val supplementAdMap = mapOf(
        "Is_001_001" to arrayListOf("Is_001"),
        "Is_002_002" to arrayListOf("Is_002"),
        "Is_003_003" to arrayListOf("Is_003"),
        "Is_004_004" to arrayListOf("Is_004"),
        "Is_005_005" to arrayListOf("Is_005"),
        "Is_006_006" to arrayListOf("Is_006"),
        "Is_008" to arrayListOf("Os_001"),
        "Is_008_008" to arrayListOf("Os_001"),
        "Is_007_007" to arrayListOf("Is_007"),
        "Is_009_009" to arrayListOf("Is_009"),
        "Is_010_010" to arrayListOf("Is_010")
    )


    /**
     * Per-type block lists: canShowAd refuses any place listed for its type, and showBannerAd and
     * showNativeAd check the banner and native lists first, so "Weather_Detail" gets no banner.
     */
    val interPlaceIds = listOf("").toCollection(ArrayList())
    val bannerPlaceIds = listOf("Weather_Detail").toCollection(ArrayList())
    val rewardPlaceIds = listOf("").toCollection(ArrayList())
    val nativePlaceIds = listOf("News_12lines", "News_20lines").toCollection(ArrayList())

    /**
     * Places that give up their interstitial once a skipped click is recorded for them.
     */
    val closeAdPlaceIds = arrayListOf("Is_011")
    /**
     * Native places that may use the special unit when it is enabled remotely.
     */
    val nativeBindingPlaceIds =
        arrayListOf(
            "Nt_003",
            "Nt_004",
            "Nt_005",
            "Nt_006",
            "Nt_007",
            "Banknotes_Details",
            "Coins_Details",
            "Food_Details_Top",
            "Os_001"
        )
    /**
     * Place of the last clicked native ad.
     */
    var lastPlaceId = ""
    /**
     * Retry counts keyed by an activity's hash code as a string, raised and read by
     * RetryNativeShow.
     */
    val activityShowCount = HashMap<String, Int>()
    private val handler = Handler(Looper.getMainLooper())
    private val cachedAds = HashMap<String, Any>()

    /**
     * Read once when the object is first used. recordShow changes this instance and writes it back
     * under the same key, so the in-memory copy stays the one the checks read.
     */
    var interShowInfo: ADShowCount =
        Preferences.getObject(
            "ad_show_info_" + AdType.INTER,
            object : TypeToken<ADShowCount>() {}, false,
            DefaultInterShowInfo
        ) as ADShowCount
    /**
     * The same for open ads, kept under its own key so the two daily caps count separately.
     */
    var openShowInfo: ADShowCount =
        Preferences.getObject(
            "ad_show_info_" + AdType.OPEN,
            object : TypeToken<ADShowCount>() {}, false,
            DefaultOpenShowInfo
        ) as ADShowCount

    /**
     * When the special unit is disabled remotely, a request for it is answered for the default
     * units by passing null; a type with no adapter gives false.
     */
    fun isAdLoaded(adType: AdType, specialId: String?): Boolean {
        //是否禁用
        val isSpecialIdUse =
            FirebaseConfig.isUseSpecialIad()
        if (!isSpecialIdUse && specialId == "YOUR_SPECIAL_AD_UNIT_ID") {
            return AdSdk.adapters[adType]?.isLoaded(null) ?: false
        }
        return AdSdk.adapters[adType]?.isLoaded(specialId) ?: false
    }


    /**
     * Any type other than OPEN counts toward the interstitial counter. On the same date the count
     * goes up, e.g. from 3 to 4; on the first show of a new date the record resets to that date
     * with count 1. The record is written synchronously each time.
     */
    fun recordShow(type: AdType) {
        if (type == AdType.OPEN) {
            // 判断时是否是同一天
            if (openShowInfo.date == DateUtils.formatTime(
                    System.currentTimeMillis(), "yyyy-MM-dd"
                )
            ) {
                openShowInfo.count++
            } else {
                openShowInfo.date = DateUtils.formatTime(
                    System.currentTimeMillis(), "yyyy-MM-dd"
                )
                openShowInfo.count = 1
            }
            Preferences.putObjectSync(openShowInfo, "ad_show_info_" + AdType.OPEN, false)
            Logger.debug("${type.name} today show ${openShowInfo.count} ", "AdControl")
        } else {
            // 判断时是否是同一天
            if (interShowInfo.date == DateUtils.formatTime(
                    System.currentTimeMillis(), "yyyy-MM-dd"
                )
            ) {
                interShowInfo.count++
            } else {
                interShowInfo.date = DateUtils.formatTime(
                    System.currentTimeMillis(), "yyyy-MM-dd"
                )
                interShowInfo.count = 1
            }
            Preferences.putObjectSync(interShowInfo, "ad_show_info_" + AdType.INTER, false)
            Logger.debug("${type.name} today show ${interShowInfo.count} ", "AdControl")
        }
    }


    /**
     * Starts AdSdk with the app name and the bundled local config, relays its callbacks, then
     * installs the load filter.
     */
    fun init(application: Application, eventCallback: AdEventCallback? = null) {
        AdSdk.initialize(
            application,
            AdConfig(application.getString(R.string.app_name)).also {
                it.isDebug = false
                it.localConfig = "ad_out/config.json"
                it.isLocalOnly = false
            },
            object : AdEventCallback {
                override fun onEvent(eventId: String, pair: Array<out Pair<String, String>>) {
                    eventCallback?.onEvent(eventId, pair)
                }
                // Reports are tracked here even when eventCallback is given, while events and the
                // end of start-up go only to the passed callback.
                override fun onReport(jsonObject: JsonObject) {
                    EventReport.trackEvent(jsonObject)
                }

                // Without a callback the ad id is fetched and handed back through AdIdRelay; with
                // one, the caller answers the request.
                override fun onCall(call: ParamsSetter) {
                    if (eventCallback == null) {
                        AdIdFetcher.fetch(application, AdIdRelay(call))
                    } else {
                        eventCallback.onCall(call)
                    }
                }

                override fun onInitialized() {
                    eventCallback?.onInitialized()
                }
            }
        )
        // Only interstitial and open loads are capped; every other type passes.
        AdSdk.filter = object : AdLoadChecker {
            override fun allows(type: AdType): Boolean {
                return when (type) {
                    AdType.INTER -> canShowInter()
                    AdType.OPEN -> canShowOpen()
                    else -> true
                }
            }
        }
    }


    /**
     * Needs the remote open flag and a non-VIP user. Then, with day_show_ad_max_count 3, a count
     * of 3 dated today refuses, while a count of 3 dated yesterday allows, since recordShow will
     * restart it.
     */
    fun canShowOpen(): Boolean {
        if (FirebaseConfig.isAdShowAllowed(AdType.OPEN, "") && canShowAd(AdType.OPEN, "")) {
            val adMaxShowCount = FirebaseConfig.getInt("day_show_ad_max_count")
            if (openShowInfo.count >= adMaxShowCount && DateUtils.formatTime(
                    System.currentTimeMillis(), "yyyy-MM-dd"
                ) == openShowInfo.date
            ) {
                Logger.debug("Open show out $adMaxShowCount ,no show ad", "AdControl")
                return false
            }
            return true
        }
        Logger.debug("Open ad not show", "AdControl")
        return false
    }

    /**
     * Same fallback as isAdLoaded, asked of AdSdk.isReady.
     */
    fun isAdReady(adType: AdType, specialId: String?): Boolean {
        //是否禁用
        val isSpecialIdUse = FirebaseConfig.isUseSpecialIad()
        if (!isSpecialIdUse && specialId == "YOUR_SPECIAL_AD_UNIT_ID") {
            return AdSdk.isReady(adType, null)
        }
        return AdSdk.isReady(adType, specialId)
    }

    /**
     * VIP users get the adapters released and nothing loaded. For interstitial, native and banner,
     * placeIds null means the remote poly config lists are used and true is passed as the second
     * argument; given ids pass false.
     */
    fun loadAd(
        type: AdType = AdType.All, placeIds: Array<String>? = null, fromCache: Boolean = false
    ) {
        if (UserControl.isVip()) {
            AdSdk.releaseAdapters(CTX.AppContextProvider.getApplication())
            return
        }
        if (AdManager.configStore == null) {
            init(CTX.AppContextProvider.getApplication(), null)
        }
        val polyConfig = FirebaseConfig.getPolyConfig()
        // All loads interstitials if the daily cap allows, native ads (plus the special unit when
        // enabled) and banners; open and reward are not loaded on this path.
        if (type == AdType.All) {
            if (canShowInter()) {
                AdSdk.preload(CTX.AppContextProvider.getApplication(), placeIds == null, placeIds ?: polyConfig.inters, AdType.INTER)
            }
            if (FirebaseConfig.isAdShowAllowed(AdType.NATIVE, "")) {
                AdSdk.preload(CTX.AppContextProvider.getApplication(), placeIds == null, placeIds ?: polyConfig.native, AdType.NATIVE)
                val isUseSpecialIad = FirebaseConfig.isUseSpecialIad()
                if (isUseSpecialIad) {
                    if (!TextUtils.isEmpty("YOUR_SPECIAL_AD_UNIT_ID")) {
                        AdSdk.preload(CTX.AppContextProvider.getApplication(), true, arrayOf("YOUR_SPECIAL_AD_UNIT_ID"), AdType.NATIVE)
                    }
                }
            }
            if (FirebaseConfig.isAdShowAllowed(AdType.BANNER, "")) {
                AdSdk.preload(CTX.AppContextProvider.getApplication(), placeIds == null, placeIds ?: polyConfig.banner, AdType.BANNER)
            }
        } else if (type == AdType.INTER && canShowInter()) {
            if (FirebaseConfig.isAdShowAllowed(AdType.INTER, "")) {
                AdSdk.preload(CTX.AppContextProvider.getApplication(), placeIds == null, placeIds ?: polyConfig.inters, AdType.INTER)
            }
        } else if (type == AdType.NATIVE) {
            if (FirebaseConfig.isAdShowAllowed(AdType.NATIVE, "")) {
                AdSdk.preload(CTX.AppContextProvider.getApplication(), placeIds == null, placeIds ?: polyConfig.native, AdType.NATIVE)
                val isUseSpecialIad = FirebaseConfig.isUseSpecialIad()
                if (isUseSpecialIad) {
                    if (!TextUtils.isEmpty("YOUR_SPECIAL_AD_UNIT_ID")) {
                        AdSdk.preload(CTX.AppContextProvider.getApplication(), true, arrayOf("YOUR_SPECIAL_AD_UNIT_ID"), AdType.NATIVE)
                    }
                }
            }
        } else if (type == AdType.BANNER) {
            if (FirebaseConfig.isAdShowAllowed(AdType.BANNER, "")) {
                AdSdk.preload(CTX.AppContextProvider.getApplication(), placeIds == null, placeIds ?: polyConfig.banner, AdType.BANNER)
            }
        } else if (type == AdType.OPEN && canShowOpen()) {
            if (FirebaseConfig.isAdShowAllowed(AdType.OPEN, "")) {
                AdSdk.preload(CTX.AppContextProvider.getApplication(), placeIds != null, placeIds ?: polyConfig.open, AdType.OPEN )
            }
        } else if (type == AdType.REWARD) {
            if (FirebaseConfig.isAdShowAllowed(AdType.REWARD, "")) {
                // Reward loads pass false as the second argument whether or not ids are given.
                AdSdk.preload(CTX.AppContextProvider.getApplication(), false, placeIds ?: polyConfig.reward, AdType.REWARD)
            }
        }
    }


    /**
     * Allowed only when the remote interstitial flag is on and canShowAd(OPEN) passes, which is
     * false for VIP. With day_show_ad_max_count 5, a count of 5 dated today refuses, a count of 5
     * dated yesterday allows, and a count of 2 today allows. The cap therefore applies only on the
     * date the count was recorded.
     */
    fun canShowInter(): Boolean {
        var isAllowShow = false
        if (FirebaseConfig.isAdShowAllowed(
                AdType.INTER, ""
            ) && canShowAd(
                AdType.OPEN, ""
            )
        ) {
            isAllowShow = true
            val adMaxShowCount = FirebaseConfig.getInt("day_show_ad_max_count")
            if (interShowInfo.count >= adMaxShowCount) {
                isAllowShow = false
            }
            if (DateUtils.formatTime(
                    System.currentTimeMillis(), "yyyy-MM-dd"
                ) != interShowInfo.date
            ) {
                isAllowShow = true
            } else if (interShowInfo.count < adMaxShowCount) {
                isAllowShow = true
            }
            if (!isAllowShow) {
                Logger.debug("Inter show out $adMaxShowCount ,no show ad", "AdControl")
            }
        } else {
            Logger.debug("Inter ad not show", "AdControl")
        }
        return isAllowShow
    }

    /**
     * Runs PreLoadTask only after a chain of gates, each of which returns early. isCurrPage true
     * lets a call past the first-day one-hour limit and past the block on other days.
     */
    fun preLoad(isCurrPage: Boolean) {
        if (ActivityStackManager.isInBackground(false)) {
            return
        }
        // Example: at 5 o'clock the hour is below 6 and nothing loads.
        val currentHour = DateUtils.getHourOfDay(Date(System.currentTimeMillis()))
        if (currentHour < 6 || currentHour > 23) {
            return
        }
        val currOpenApptime: Long = ScanApp.getInstallDays(Clock2.now())
        // If the stored time can't be read it counts as 0, so the one-hour gap is treated as
        // passed.
        val lastPreLoadTime: Long = try {
            MMKV.defaultMMKV().decodeLong("last_pre_load_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        /**
         * 用户新安装时间 低于 1 天： 默认 1 小时做一次数据加载
         *  手动 一次数据加载
         */
        if (currOpenApptime == 1L && Clock2.now() - lastPreLoadTime < TimeUnit.HOURS.toMillis(1L) && !isCurrPage) {
            return
        }
        /**
         * 用户新安装时间 大于1 天 手动加载
         */
        if (currOpenApptime != 1L && !isCurrPage) {
            return
        }
        /**
         * 安装时间 4天以上， 并且 距记录时间超过3天 不加载
         */
        val betweenCurruntAndOpenDay =
            DateUtils.getDaysBetween(
                Clock2.now(),
                CacheControl.getOpenAppTime()
            )
        // Past install day 4, nothing loads once three or more days lie between now and the time
        // from CacheControl.getOpenAppTime.
        if (currOpenApptime > 4L && betweenCurruntAndOpenDay >= 3L) {
            return
        }
        if (UserControl.isVip()) {
            return
        }
        // If the layer starts here, PreLoadTask waits for onInitialized. Events are reported only
        // while the install day count is at most key_ad_report_install_day.
        if (AdManager.configStore == null) {
            init(CTX.AppContextProvider.getApplication(), object : AdEventCallback {
                override fun onEvent(eventId: String, pair: Array<out Pair<String, String>>) {
                    if (ScanApp.getInstallDays(Clock2.now()) <= FirebaseConfig.getInt("key_ad_report_install_day")) {
                        EventReport.reportEvent(eventId, *pair)
                    }
                }
                override fun onReport(jsonObject: JsonObject) {
                    EventReport.trackEvent(jsonObject)
                }
                override fun onCall(call: ParamsSetter) {
                    AdIdFetcher.fetch(
                        CTX.AppContextProvider.getApplication(), AdIdForwarder(call)
                    )
                }
                override fun onInitialized() {
                    PreLoadTask.invoke()
                }
            })
        } else {
            PreLoadTask.invoke()
        }
    }

    /**
     * VIP users get false for every type. Each of the four listed types refuses places in its
     * block list, and open or any other type passes.
     */
    fun canShowAd(type: AdType, placeId: String): Boolean {
        if (UserControl.isVip()) {
            return false
        }
        if (type == AdType.NATIVE) {
            return nativePlaceIds.indexOf(placeId) == -1
        } else if (type == AdType.INTER) {
            return interPlaceIds.indexOf(placeId) == -1
        } else if (type == AdType.BANNER) {
            return bannerPlaceIds.indexOf(placeId) == -1
        } else if (type == AdType.REWARD) {
            return rewardPlaceIds.indexOf(placeId) == -1
        }
        return true
    }

    /**
     * Banner 广告展示
     */
    fun showBannerAd(
        view: ViewGroup,
        placeId: String,
        parentListener: AdCallback? = null,
        fromAdType: AdType = AdType.BANNER,
    ) {
        // Returns without calling the listener when there is no current activity, or when the
        // place is blocked or disabled.
        val activity = ActivityStackManager.getCurrentActivity() ?: return
        if (bannerPlaceIds.indexOf(placeId) != -1) {
            return
        }
        if (!FirebaseConfig.isAdShowAllowed(AdType.BANNER, placeId) || !canShowAd(
                AdType.BANNER, placeId
            )
        ) {
            return
        }
        if (fromAdType == AdType.BANNER) {
            // Only calls with BANNER as origin report should-show here.
            EventReport.reportAdShouldShow(AdType.BANNER, placeId)
        }
        // key_banner_place_no_binding holds a JSON string array, and "ALL" or the place id turns
        // off native binding for that place. Empty or unparsable text leaves binding on; ["Home"]
        // turns it off only for "Home".
        val noBindingPlaces =
            FirebaseConfig.getString("key_banner_place_no_binding")
        Logger.debug("key_banner_place_binding $noBindingPlaces", "FirebaseHelper")
        val isNoBinding = if (TextUtils.isEmpty(noBindingPlaces)) {
            false
        } else {
            val bannerPlaces: Array<String> = try {
                GsonHolder.getGson().fromJson(
                    noBindingPlaces,
                    object : TypeToken<Array<String>>() {}.type
                )
            } catch (e: Exception) {
                arrayOf()
            }
            bannerPlaces.indexOf("ALL") != -1 || bannerPlaces.indexOf(
                placeId
            ) != -1
        }
        val showAction = ShowAdByTypeAction(view, placeId, parentListener, fromAdType)
        // With binding on, a banner place shows a native ad in the NativeBanner layout when native
        // eCPM is higher, e.g. 1.2 over 0.8. The view is cleared first, and the method returns
        // without a banner. Otherwise it falls through to the banner show.
        if (!isNoBinding && fromAdType == AdType.BANNER) {
            if (AdSdk.getEcpm(
                    AdType.NATIVE, null
                ) > AdSdk.getEcpm(
                    AdType.BANNER, null
                )
            ) {
                showAction(AdType.NATIVE)
                view.setPadding(0, 0, 0, 0)
                view.removeAllViewsInLayout()
                showNativeAd(
                    view,
                    AdPlacement.NativeBanner,
                    placeId,
                    false,
                    EmptyUnitCallback,
                    AdType.BANNER,
                    parentListener
                )
                return
            }
        } else {
            // Without binding, showAction runs only when a banner is ready, but the banner show
            // below is tried either way.
            if (isAdReady(
                    AdType.BANNER, null
                ) && fromAdType == AdType.BANNER
            ) {
                showAction(AdType.BANNER)
            }
        }
        AdSdk.showAd(
            activity,
            null,
            AdType.BANNER,
            placeId,
            fromAdType,
            BannerAdListener2(
                view,
                placeId,
                parentListener,
                fromAdType
            ),  BannerSlot(view)
        )
    }


    /**
     * 展示插屏的方法
     * @param activity Activity
     * @param adPlaceId String 广告位ID
     * @param adListener AdListener2
     */
    fun showInterAd(
        activity: Activity,
        adPlaceId: String,
        adListener: AdListener2
    ) {
        //检查广告位是否被点击过
        if (closeAdPlaceIds.indexOf(adPlaceId) != -1) {
            // For places in closeAdPlaceIds, any recorded skipped click ends the request with
            // onClose.
            val clickTime = placeClickCount.get(adPlaceId) ?: 0;
            if (clickTime > 0) {
                adListener.onClose()
                return;
            }
        }

        // Goes on when the daily cap allows or an interstitial is already ready; the same test is
        // repeated inside, together with the place checks.
        if (canShowInter() || isAdReady(AdType.INTER, null)) {
            val adPlaceOpenFlag = FirebaseConfig.isAdShowAllowed(
                AdType.INTER, adPlaceId
            )
            if (interPlaceIds.indexOf(adPlaceId) == -1 && (canShowInter() || isAdReady(
                    AdType.INTER, null
                )) && adPlaceOpenFlag && canShowAd(AdType.INTER, adPlaceId)
            ) {
                // Milliseconds since lastInterShowTime.
                val splashInterCloseTime = Clock2.now() - lastInterShowTime
                if (isAdLoaded(AdType.INTER, null)) {
                    isAdReady(AdType.INTER, null)
                }

                // Both gaps are set in seconds remotely. With inters_cd_duration 30 and
                // lastInterCdTime 20 s ago, 20000 < 30000, so the call ends in onClose.
                if (splashInterCloseTime >= FirebaseConfig.getInt("splash_inters_cd_duration") * 1000L && Clock2.now() - lastInterCdTime >= FirebaseConfig.getInt(
                        "inters_cd_duration"
                    ) * 1000L
                ) {
                    // cd_load_report is "ALL" (matched case-sensitively) or a comma list of
                    // country codes. With "US,BR" and locale country BR, the IntersLoad event is
                    // sent with its ready and loaded flags.
                    val isCDReport = FirebaseConfig.getString("cd_load_report")
                    val isCDReportAllowed = if (TextUtils.isEmpty(isCDReport)) {
                        false;
                    } else {
                        val countryCode = Locale.getDefault().country
                        Logger.logScanner("isCDReport:$isCDReport ，$countryCode")
                        if (isCDReport.equals("ALL", ignoreCase = false)) {
                            true
                        } else {
                            isCDReport.split(",").any { it == countryCode }
                        }
                    }
                    if (isCDReportAllowed) {
                        EventReport.reportEvent(
                            "IntersLoad", Pair(
                                "Country", Locale.getDefault().country
                            ), Pair("Ready", if (isAdReady(AdType.INTER, null)) "1" else "0"), Pair(
                                "Complete", if (!isAdLoaded(AdType.INTER, null)) "0" else "1"
                            )
                        )
                    }
                    //发送事件 广告应该展示！
                    EventReport.reportAdShouldShow(AdType.INTER, adPlaceId)

                    // The loading dialog is shown before the coroutine starts and is handed to it.
                    val loadingDialogConfig = LoadingDialogConfig()
                    val loadingDialog = LoadingDialog(activity).apply {
                        text = null
                        update()
                        border = 1
                        update()
                        config = loadingDialogConfig
                        text = activity.getString(com.healthapplines.scanner.ai.R.string.App_LoadingAD)
                        update()
                        show()
                    }

                    AppScope.launch {
                        showInterCoroutine(
                            false,
                            0L,
                            adPlaceId,
                            adListener,
                            loadingDialog,
                            activity
                        )
                    }
                    // Returns so that onClose below is not called; the listener is left to the
                    // coroutine path.
                    return
                }
            } else if (!adPlaceOpenFlag) {
                //如果只是禁用了。就添加记录
                addClosedPlace(adPlaceId)
            }
        }
        // Every path that did not start a show ends here with onClose.
        adListener.onClose()
    }

    /**
     * For a place listed in supplementAdMap, the interstitial is tried only when one of its mapped
     * places is closed; otherwise the click is counted and the listener closes.
     */
    fun checkAndShowInter(activity: AppCompatActivity, placeId: String, adListener: AdListener2) {
        val count = placeClickCount[placeId] ?: 0
        val supplementAds = supplementAdMap[placeId]
        // A missing entry yields true, so unmapped places go straight to showInterAd.
        val supplementClosed =
            supplementAds?.any { item -> closedPlaceIds.indexOf(item) != -1 } ?: true
        supplementAds?.let {
            Logger.debug("need supple ad：$supplementClosed", "AdControl")
        }
        if (!supplementClosed) {
            // This count is what later makes showInterAd skip places in closeAdPlaceIds.
            placeClickCount[placeId] = count + 1
            adListener.onClose()
        } else {
            showInterAd(activity, placeId, adListener)
        }
    }

    /**
     * 黑名单广告位
     * @param placeId String
     */
    fun addClosedPlace(placeId: String) {
        // There is no duplicate check, so a place may be added more than once, and one remove
        // takes out only one copy.
        closedPlaceIds.add(placeId)
    }

    fun showBannerAd(layout: RelativeLayout, placeId: String) {
        showBannerAd(
            layout, placeId, null, AdType.BANNER
        )
    }

    /**
     * Refused places close at once. Otherwise a reward load is requested, and the higher of the
     * reward and interstitial eCPM picks what is shown; on a tie, reward wins because it comes
     * first in the map.
     */
    fun showRewardAd(activity: BaseScanResultActivity, adPlaceId: String, adListener: AdListener2) {
        //不能显示
        if (!canShowAd(AdType.REWARD, adPlaceId)) {
            adListener.onClose()
            return
        }
        loadAd(AdType.REWARD)
        EventReport.reportAdShouldShow(AdType.REWARD, adPlaceId)
        val ratioOfRewardEcpmMin = AdSdk.getEcpm(AdType.REWARD, null)
        val ratioOfInterEcpmMin = AdSdk.getEcpm(AdType.INTER, null)

        val ecpmMap = mapOf(
            AdType.REWARD to ratioOfRewardEcpmMin, AdType.INTER to ratioOfInterEcpmMin
        )
        if (ecpmMap.size > 1) {
            Logger.debug("Inter Revenue:$ecpmMap", "AdControl")
        }
        val maxEcpm = ecpmMap.maxBy { it.value }

        // When both prices are at most -1.0 (e.g. both exactly -1.0), the best is -1.0: the scene
        // is set and onNoAd ends the call without a dialog.
        if (maxEcpm.value == -1.0) {
            AdSdk.setScene(AdType.REWARD, adPlaceId)
            adListener.onNoAd()
            return
        }

        val loadingDialogConfig = LoadingDialogConfig()
        val loadingDialog = LoadingDialog(activity).apply {
            text = null
            update()
            border = 1
            update()
            config = loadingDialogConfig
            text = activity.getString(com.healthapplines.scanner.ai.R.string.App_LoadingAD)
            update()
            show()
        }
        Logger.debug("Inter show:" + maxEcpm.key.name, "AdControl")
        if (maxEcpm.key != AdType.NATIVE) {

            // The show runs in the activity's lifecycle scope, with the winning type and price
            // passed as maxEcpm.
            activity.lifecycleScope.launch {
                showRewardCoroutine(
                    loadingDialog,
                    activity,
                    maxEcpm,
                    adPlaceId,
                    adListener
                )
            }
        }
    }


    /**
     * Non-forced native show with NATIVE as origin.
     */
    fun showNativeAd(
        view: ViewGroup,
        nativeType: AdPlacement,
        placeId: String,
        onNotShow: () -> Unit,
        adListener: AdListener2?,
    ): Unit =
        showNativeAd(view, nativeType, placeId, false, onNotShow, AdType.NATIVE, adListener)

    /**
     * A forced show skips only the first block-list check in showNativeAd; canShowAd still
     * applies.
     */
    fun showNativeAdForced(
        view: ViewGroup,
        nativeType: AdPlacement,
        placeId: String,
        onNotShow: () -> Unit,
        adListener: AdListener2,
    ) = showNativeAd(view, nativeType, placeId, true, onNotShow, AdType.NATIVE, adListener)

    fun showNativeAd(
        container: ViewGroup,
        nativeType: AdPlacement,
        placeId: String,
        isForced: Boolean = false,
        onNotShow: () -> Unit,
        fromAdType: AdType = AdType.NATIVE,
        adListener: AdCallback?,
    ) {
        // Every refusal calls both onNotShow and hideAd. A forced call passes this first check
        // even for a listed place.
        val activity = ActivityStackManager.getCurrentActivity()
        if ((nativePlaceIds.indexOf(placeId) != -1 && !isForced) || activity == null) {
            onNotShow()
            adListener?.hideAd()
            return
        }
        if (!FirebaseConfig.isAdShowAllowed(
                AdType.NATIVE, placeId
            ) || !canShowAd(
                AdType.NATIVE, placeId
            )
        ) {

            onNotShow()
            adListener?.hideAd()
            return
        }
        // Showing "Nt_020" removes one copy of "Os_001" from closedPlaceIds, so "Is_008" and
        // "Is_008_008", which map to it, no longer find it closed unless it was added more than
        // once.
        if (placeId.toString() == "Nt_020") {
            closedPlaceIds.remove("Os_001")
        }
        // Calls from showBannerAd pass BANNER as origin, so they are not reported here.
        if (fromAdType == AdType.NATIVE) {
            EventReport.reportAdShouldShow(AdType.NATIVE, placeId)
        }
        // A native ad that is not ready only informs the listener; the show is still attempted.
        if (!isAdReady(
                AdType.NATIVE, null
            )
        ) {
            adListener?.onAdNotReady()
        }
        // The special unit is used only when it is enabled remotely and the place is in
        // nativeBindingPlaceIds. Otherwise the regular native unit is used (the id loadAd preloaded it under).
        val specialId =
            if (TextUtils.isEmpty("YOUR_SPECIAL_AD_UNIT_ID") || !FirebaseConfig.isUseSpecialIad() || nativeBindingPlaceIds.indexOf(
                    placeId
                ) == -1
            ) FirebaseConfig.getPolyConfig().native.joinToString(",") else "YOUR_SPECIAL_AD_UNIT_ID"

        val nativeSceneConfig = NativeSceneConfig(container, nativeType)

        // The wrapping listener counts the show, reports it, adds revenue for native or banner
        // origins, and calls loadAd() to refill all types.
        AdSdk.showAd(activity, specialId, AdType.NATIVE, placeId, fromAdType, object : AdListener2() {
            override fun onAdShow(platform: Platform, adId: String, ecpm: Double, success: Boolean) {
                super.onAdShow(platform, adId, ecpm, success)
                adListener?.onAdShow(platform, adId, ecpm, success)
                nativeShowCount[placeId] = (nativeShowCount[placeId] ?: 0) + 1
                EventReport.reportAdShow(fromAdType, placeId, platform.name, ecpm, AdType.NATIVE)
                if (fromAdType == AdType.NATIVE || fromAdType == AdType.BANNER) {
                    RevenueReport.addRevenue(ecpm)
                    RevenueReport.reportAdImpression(platform, AdType.NATIVE, adId, ecpm, success)
                }
                loadAd()
                try {
                    // For NativeBanner, a blurred capture of the icon media becomes the
                    // background; any failure leaves it unset.
                    if (nativeType == AdPlacement.NativeBanner) {
                        val adIconMedia = container.findViewById<View>(com.healthapplines.scanner.ai.R.id.ad_icon_media)
                        val t = BitmapUtils.captureView(adIconMedia)
                        container.findViewById<ImageView>(com.healthapplines.scanner.ai.R.id.iv_bg)
                            .setImageBitmap(BitmapUtils.blurBitmap(activity, t))
                    }
                } catch (_: Exception) {
                }
            }

            // A click records the place, time and origin, and stores a RetryNativeShow for the
            // same container, layout and forcing in pendingShowAction.
            override fun onAdClick(platform: Platform) {
                EventReport.reportAdClick(fromAdType, placeId, platform.name, AdType.NATIVE)
                adListener?.onAdClick(platform)
                lastPlaceId = placeId

                hasBiddingAd = isAdLoaded(AdType.NATIVE, "YOUR_SPECIAL_AD_UNIT_ID")
                lastNativeShowTime = Clock2.now()
                pendingShowAction = RetryNativeShow(
                    activity,
                    container,
                    placeId,
                    onNotShow,
                    adListener,
                    fromAdType,
                    nativeType,
                    isForced
                )
                lastAdType = fromAdType
            }

            override fun onAdClosed() {
                adListener?.onAdClosed()
            }
        }, nativeSceneConfig
        )
    }

    /**
     * What the ad layer tells the app while it starts and runs: events to report, the reports it
     * makes, a request for the ad ids (answered through ParamsSetter) and the end of its start.
     */
    interface SdkCallback {
        fun onEvent(eventId: String, pair: Array<out Pair<String, String>>)
        fun onReport(jsonObject: JsonObject)
        fun onCall(call: ParamsSetter)
        fun onInitialized()
    }

    /** The native places that may use the special unit (nativeBindingPlaceIds). */
    val bindingPlaceIds get() = nativeBindingPlaceIds

    /** From the main screen: starts the ad layer if the splash has not, then preloads. */
    fun initAd(activity: Activity) {
        // Starts the layer with no callback, so ad ids go through AdIdRelay, then loads all types.
        if (AdManager.configStore == null) {
            init(activity.application, null)
        }
        loadAd()
    }

    /**
     * Loads with no place ids, so the remote lists are used.
     */
    fun loadAdWithDefaults(type: AdType = AdType.All) = loadAd(type)

    fun isAdEnabled(type: AdType, placeId: String): Boolean = canShowAd(type, placeId)

    /**
     * showBanner and loadBanner both call showBannerAd, so a load here also shows the banner.
     */
    fun showBanner(layout: ViewGroup, placeId: String) = showBannerAd(layout, placeId)

    fun loadBanner(layout: ViewGroup, placeId: String) = showBannerAd(layout, placeId)

    /**
     * showAd and showBackAd both run showInterAd unchanged.
     */
    fun showAd(activity: Activity, adPlaceId: String, adListener: AdListener2) =
        showInterAd(activity, adPlaceId, adListener)

    fun showBackAd(activity: Activity, adPlaceId: String, adListener: AdListener2) =
        showInterAd(activity, adPlaceId, adListener)
}
