/*
 * Keeps one interstitial loader for each set of ad unit ids, starts their loads, answers readiness
 * and ecpm queries across all of them, and shows the entry with the highest ecpm. preload creates
 * or reuses an InterstitialAd2 keyed by the joined ids and passes this manager as its listener, so
 * onAdLoad, onAdShow and onAdClick receive load progress and report it through Polymerization.
 * show picks an entry and checks the session's adapter, load state and expiry. It then launches
 * the display on the main dispatcher and drops the session from the loader's cache. ShowListener
 * passes display events from the session to the caller's callback.
 */
package adsdk2

import com.obmeren.ms.ad.AdType
import android.app.Activity
import android.app.Application
import android.text.TextUtils
import com.google.gson.internal.j_2
import kotlinx.coroutines.CoroutineScope
import com.obmeren.ms.ad.AdRequestConfig
import adunit.InterstitialAd2
import app.ads2.AdCallback
import app.ads2.AdListener2
import com.obmeren.ms.ad.AdCallback as AdListener
import com.obmeren.ms.ad.AdCallback as AdShowCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads.AdReporter
import app.ads.LoadState
import app.ads.ShowInterstitialCoroutine
import app.ads.AdError2
import app.ads.AdInfo
import app.ads.LoadResult
import poly.ad.model.Platform
import app.collection.ArrayUtils
import java.util.Random

class InterstitialAdManager : AdProvider, AdListener2 {

    /**
     * Maps a key built by joining the ad ids to its loader. Every query below scans all entries,
     * and show and getPlatform choose among them by ecpm.
     */
    private val interstitials: HashMap<String, InterstitialAd2> = HashMap()

    /**
     * Written by onAdLoad and subtracted from the current time in onAdShow to give the Timers
     * value of the success event.
     */
    private var loadStartTime: Long = 0

    override fun setScene(sceneId: String) {
        interstitials.entries.forEach {
            it.value.setScene(sceneId)
            return
        }
    }

    /**
     * With nothing preloaded there is no platform, so null is returned. Entries with no current
     * info rank at -1.0.
     */
    override fun getPlatform(): Platform? {
        // maxByOrNull keeps the first entry with the largest value. For entries ranked 1.2 and
        // -1.0 it picks the 1.2 one.
        return interstitials.values.maxByOrNull {
            it.currentInfo()?.adInfoEcpm ?: -1.0
        }?.currentInfo()?.platform?.let {
            Polymerization.platformOf(it)
        }
    }

    override fun onAdLoad() {
        // Marks the start of a load so that the next success can report how long it took.
        loadStartTime = System.currentTimeMillis()
        Polymerization.trackEvent("Opt_StartLoad_IntersAD")
    }

    override fun onAdShow(isSuccess: LoadResult?, adInfo: AdInfo?, adError: AdError2?) {
        // Only OM_SUCCESS counts as success; any other value, null included, takes the failure
        // branch. For example, a load started at 1000 ms that reports at 3500 ms sends Timers
        // "2500".
        if (isSuccess == LoadResult.OM_SUCCESS) {
            Polymerization.log("INTER onAdLoadResult 最高的 adId:${adInfo?.adId} ecpm:${adInfo?.adInfoEcpm}")
            Polymerization.trackEvent("StartLoad_IntersAD_Scuccessful",
                    Pair("Timers", (System.currentTimeMillis() - loadStartTime).toString()),
                    Pair("Ecpm", "${adInfo?.adInfoEcpm}"),
                    Pair("ADID", "${adInfo?.adUnitId}"),
                    Pair("InstanceId", "${adInfo?.instanceId}")
            )
        } else {
            Polymerization.log("INTER onAdLoadResult error ${adError?.message}")
            Polymerization.trackEvent("StartLoad_IntersAD_Failed",
                    Pair("Reason", "${adError?.code}_${adError?.message}")
            )
        }
    }

    override fun onAdClick(isSuccess: LoadResult?, adInfo: AdInfo?, adError: AdError2?) {
        // Only the failure branch sends an event. When adInfo is null, the platform is looked up
        // with 0.
        if (isSuccess == LoadResult.OM_SUCCESS) {
            Polymerization.log("INTER onAdLoadResult adId:${adInfo?.adId} ecpm:${adInfo?.adInfoEcpm}")
        } else {
            Polymerization.log("INTER onAdLoadResult error ${adError?.message}")
            Polymerization.trackEvent("StartLoad_IntersAD_Instance_Failed",
                    Pair("ADID", "${adInfo?.adUnitId}"),
                    Pair("InstanceId", "${adInfo?.instanceId}"),
                    Pair("Platform", "${Polymerization.platformOf(adInfo?.sourcePlatform ?: 0).name}"),
                    Pair("Reason", "${adError?.code}_${adError?.message}")
            )
        }
    }

    override fun preload(application: Application?, ids: Array<String>, self: Boolean) {
        // When interstitials are not allowed, every existing entry is cancelled and no new one is
        // created.
        if (!Polymerization.isAllowed(AdType.INTER)) {
            cancelAll()
            return
        }
        // The same ids in the same order give the same key, so repeated preloads reuse one loader
        // and call load on it again.
        val key = ArrayUtils.join(ids)
        if (interstitials[key] == null) {
            interstitials[key] = InterstitialAd2(key)
        }
        interstitials[key]?.let {
            it.load(self, this)
            Polymerization.log("load inter $key")
        }
    }

    override fun isLoaded(placementId: String?): Boolean {
        if (interstitials.isEmpty()) return false
        // TextUtils.isEmpty is true for both null and "", so either one means any entry that has
        // an ad.
        val filtered = if (TextUtils.isEmpty(placementId)) {
            interstitials.filter {
                it.value.hasAd()
            }
        } else {
            interstitials.filter {
                it.key == placementId && it.value.hasAd()
            }
        }
        return !filtered.isEmpty()
    }

    override fun getEcpm(placementId: String?): Double {
        if (interstitials.isEmpty()) {
            return -1.0
        }
        // Keys are unique, so the filter keeps at most one entry. An unknown id returns -1.0, and
        // this branch never applies the mock ecpm.
        if (placementId != null) {
            val filtered = interstitials.filter {
                it.key == placementId
            }
            return if (filtered.isEmpty()) {
                -1.0
            } else {
                filtered.values.maxOf { it.currentInfo()?.adInfoEcpm ?: -1.0 }
            }
        }
        // Entries ranked 3.0 and -1.0 (no info) give 3.0. When no entry has info, the result is
        // -1.0 and the mock value is skipped.
        return interstitials.values.maxOf { it.currentInfo()?.adInfoEcpm ?: -1.0 }.let {
            val tmpEcpm = it
            val adConfig = Polymerization.config
            // The config flag swaps a real ecpm for a random value below 80
            if (adConfig?.mockEcpm == true && tmpEcpm != -1.0) {
                val p = Random().nextInt(80)
                p.toDouble()
            } else {
                tmpEcpm
            }
        }

    }

    override fun isReady(): Boolean {
        if (interstitials.isEmpty()) return false
        // Readiness depends on currentInfo, while isLoaded depends on hasAd.
        return interstitials.filter {
            it.value.currentInfo() != null
        }.isNotEmpty()
    }

    override fun show(
            context: Activity,
            placementId: String?,
            sceneId: String,
            sceneType: AdType,
            interactor: AdListener,
            params: AdRequestConfig?,
            sceneLocked: Boolean
    ) {
        // With no placementId, every entry competes. An unknown placementId leaves the filter
        // empty, so item is null and the caller gets onNoAd.
        val item = if (placementId == null) {
            interstitials.maxByOrNull { it.value.currentInfo()?.adInfoEcpm ?: -1.0 }
        } else {
            Polymerization.log("INTER 显示指定广告位:$placementId")
            val filter = interstitials.filter { it.key == placementId }
            filter.maxByOrNull { it.value.currentInfo()?.adInfoEcpm ?: -1.0 }
        }

        // An entry whose currentInfo is null also falls through to onNoAd.
        item?.value?.currentInfo()?.let {
            // A locked scene keeps whatever scene the entry already has.
            if (!sceneLocked) {
                item.value.setScene(sceneId)
            }
            val scene = Polymerization.toAdFormat(sceneType)
            val listener = ShowListener(interactor as AdShowCallback, this)
            val adLoader = item.value.loader
            val session = adLoader.show(listener)
            // When show returns no session, nothing is reported, and the method returns without
            // calling onNoAd.
            if (session != null) {
                session.callback = listener
                val info = session.adData
                info.sceneId = sceneId
                info.format = scene
                AdReporter.reportShowRequest(info)
                val adapter = session.info?.let { source -> j_2.a(source.platform) }
                // The checks run in order: adapter initialized, load state, expiry, then platform
                // ad. The first check that fails reports onShowFailed with its own code, and the
                // display is not launched.
                if (adapter != null && adapter.isInitialized()) {
                    if (session.state != LoadState.OM_SUCCESS) {
                        session.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                    } else if (!session.isExpired()) {
                        val platformAd = session.adLoader
                        if (platformAd != null) {
                            // The display runs as a coroutine on the main dispatcher, so this
                            // method continues to the cache removal without waiting for it.
                            GlobalScope.launch(Dispatchers.Main, block = ShowInterstitialCoroutine(session, platformAd, context, null) as suspend CoroutineScope.() -> Unit)
                        } else {
                            session.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                        }
                    } else {
                        session.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                    }
                } else {
                    session.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                }
            }
            if (session != null) {
                // The session leaves the cache whether it was launched or failed, so the same
                // session is not offered to a later show.
                adLoader.cache.remove(session)
            }
            return
        }
        // Reached when there are no entries or the chosen entry has no current info.
        interactor.onNoAd()
    }

    override fun onAdFail() {
        Polymerization.log("INTER cannotLoadAtTheSameTime")
    }

    fun cancelAll() {
        // Called by preload and by ShowListener.onAdStart whenever interstitials are not allowed.
        interstitials.entries.forEach {
            it.value.cancel()
        }
    }

    /**
     * Adapts session events to the caller's callback, and keeps the manager so that it can cancel
     * loads when a display starts.
     */
    class ShowListener internal constructor(private val callback: AdShowCallback, private val manager: InterstitialAdManager) : AdCallback {


        override fun onAdStart() {
            // Permission is checked again when a display starts, and all loads are cancelled if
            // interstitials are no longer allowed.
            if (!Polymerization.isAllowed(AdType.INTER)) {
                manager.cancelAll()
            }
        }

        override fun onAdReward() {
            // Interstitials grant no reward
        }

        override fun onAdFailed(adInfo: AdInfo?) {
            // Passes the ad's platform to the callback's onShowClick. A null adInfo falls back to
            // platform 0.
            callback.onShowClick(Polymerization.platformOf(adInfo?.platform ?: 0))
            Polymerization.log("INTER onAdClicked ${adInfo?.toString()}")
        }

        override fun onAdRevenue(adInfo: AdInfo?, revenue: Double) {
            // The last argument to onShowSuccess is false when isErrorResult holds and true
            // otherwise. The revenue is passed through unchanged.
            if (Polymerization.isErrorResult(adInfo)) {
                callback.onShowSuccess(Polymerization.platformOf(adInfo?.platform
                        ?: 0), adInfo?.adId ?: "", revenue, false)
                Polymerization.log("INTER onAdShowSuccess ${adInfo?.toString()}")
            } else {
                callback.onShowSuccess(Polymerization.platformOf(adInfo?.platform
                        ?: 0), adInfo?.adId ?: "", revenue, true)
                Polymerization.log("INTER onAdShowSuccess ${adInfo?.toString()}")
            }
        }

        override fun onAdLoaded(adInfo: AdInfo?, error: AdError2) {
            // Forwards the error's code and message to onShowFailed, along with the ad unit id.
            callback.onShowFailed(Polymerization.platformOf(adInfo?.platform
                    ?: 0), adInfo?.adUnitId, error.code, error.message)
            Polymerization.log("INTER onAdShowFailed info:${adInfo?.toString()} error:${error.message}")
        }

        override fun onAdClose() {
            // Closing is passed straight to the callback, with no other cleanup here.
            callback.onClose()
        }
    }

}
