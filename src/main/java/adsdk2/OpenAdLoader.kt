/*
 * Keeps a map of open-ad entries keyed by the joined unit-id list and loads them on request. When
 * asked to show, it picks the entry whose loaded ad reports the highest eCPM. preload creates or
 * reuses an entry and starts its load with this object as the listener, and those callbacks time
 * the load and send tracking events. show gives the chosen entry's loader a listener that passes
 * revenue, failure, click and close on to the caller's callback. It then checks the returned ad,
 * launches its display on the main dispatcher and drops that ad from the loader's cache.
 */
package adsdk2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.app.Activity
import android.app.Application
import android.text.TextUtils
import app.ads.AdReporter
import app.ads.BaseAdLoader3
import app.ads.LoadState
import app.ads.ShowAdCoroutine2
import app.ads.SplashWaterfallLoader
import com.obmeren.ms.ad.AdCallback
import com.obmeren.ms.ad.AdListener2
import com.google.gson.internal.j_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import entry.OpenAdEntry
import app.ads2.AdCallback as AdCallback2
import app.ads2.AdListener2 as AdLoadListener
import app.ads.AdError2 as AdError
import app.ads.AdInfo
import app.ads.LoadResult
import poly.ad.model.Platform
import com.obmeren.ms.ad.AdRequestConfig
import com.obmeren.ms.ad.AdType
import app.collection.ArrayUtils

class OpenAdLoader : AdProvider, AdLoadListener {

    /**
     * Set by onAdLoad and read by onAdShow to report the load time in milliseconds; it stays zero
     * until a load starts.
     */
    private var startTime:Long=0
    /**
     * Keyed by ArrayUtils.join of the preload ids, so the same id array reuses one entry; resetAll
     * releases entries but never removes them from the map.
     */
    private val opens = hashMapOf<String, OpenAdEntry>()

    override fun getPlatform(): Platform? {
        // Entries with no ad info rank at -1.0, so a loaded ad wins; the result is null for an
        // empty map or when the best entry has no info.
        return opens.values.maxByOrNull { it.adInfo()?.adInfoEcpm ?: -1.0 }?.let {
            it.adInfo()?.let { info -> Polymerization.platformOf(info.platform) }
        }
    }


    /**
     * unitId is ignored; the result is the highest eCPM across all entries, or -1.0 when the map
     * is empty or no entry has ad info.
     */
    override fun getEcpm(unitId: String?): Double {
        return opens.takeIf { it.isNotEmpty() }
            ?.values
            ?.maxOfOrNull { it.adInfo()?.adInfoEcpm ?: -1.0 }
            ?: -1.0
    }

    override fun onAdLoad() {
        startTime = System.currentTimeMillis()
        Polymerization.trackEvent("Opt_StartLoad_SplashAD", emptyArray<Pair<String, String>>())
    }

    /**
     * On success the elapsed time runs from the last onAdLoad, e.g. a start at 1000 ms and a
     * result at 3500 ms gives Timers "2500".
     */
    override fun onAdShow(
        result: LoadResult,
        info: AdInfo?,
        error: AdError?
    ) {
        if (result == LoadResult.OM_SUCCESS) {
            Polymerization.log("OPEN onAdLoadResult 最高的 adId:" + info?.adId+" ecpm:" + info?.adInfoEcpm.toString())
            Polymerization.trackEvent("StartLoad_SplashAD_Scuccessful",
                arrayOf(
                    Pair("Timers", (System.currentTimeMillis() - startTime).toString()),
                    Pair("Ecpm", info?.adInfoEcpm.toString()),
                    Pair("ADID", info?.unitId.toString()),
                    Pair("InstanceId", info?.instanceId.toString())
                ))
        } else
        {
            Polymerization.log("OPEN onAdLoadResult error " + error?.message)
            // 加载失败事件
            Polymerization.trackEvent("StartLoad_SplashAD_Failed",
                arrayOf(
                    Pair("Reason", ("${error?.code}_${error?.message}"))
                ))
        }
    }

    override fun isLoaded(unitId: String?): Boolean {
        return opens.takeIf { it.isNotEmpty() }
            ?.filterKeys {
                // An empty or null unitId matches every key; otherwise the key must equal it
                // exactly, so a key joined from several ids only matches that same joined string.
                TextUtils.isEmpty(unitId) || it == unitId
            }
            ?.filterValues { it.isReady() }
            ?.isNotEmpty() ?: false
    }

    override fun setScene(sceneId: String) {
        // Only the first entry in the map's iteration order gets the scene.
        opens.values.firstOrNull()?.setScene(sceneId)
    }

    override fun preload(app: Application?, ids: Array<String>, buggy: Boolean) {
        if(!Polymerization.isAllowed(AdType.OPEN)){
            resetAll()
            return
        }
        val finalKey = ArrayUtils.join(ids)
        // The entry is created once; later calls with the same ids reload the existing entry.
        if (opens[finalKey] == null) {
            opens[finalKey] = OpenAdEntry(finalKey)
        }
        opens[finalKey]?.let {
            // This loader receives the entry's load callbacks.
            it.load(buggy, this@OpenAdLoader)
            Polymerization.log("load open $finalKey")
        }
    }

    /**
     * Unlike isLoaded, this counts an entry as soon as it has ad info, without asking the entry's
     * isReady.
     */
    override fun isReady(): Boolean {
        return opens.takeIf { it.isNotEmpty() }
            ?.filterValues { it.adInfo() != null }
            ?.isNotEmpty() ?: false
    }

    override fun show(
        context: Activity, unitId: String?, sceneId: String, sceneType: AdType, callback: AdCallback,
        ext: AdRequestConfig?, reuse: Boolean,
    ) {

        val singleton = opens.entries.maxByOrNull { (_, entry) ->
            entry.adInfo()?.adInfoEcpm ?: -1.0
        }?.value

        if (singleton == null) {
            callback.onNoFill()
            return
        }

        // With reuse set, the entry keeps the scene it already had.
        if (!reuse) singleton.setScene(sceneId)
        val showAd = Polymerization.toAdFormat(sceneType)
        // A callback that is not an AdListener2 throws ClassCastException here.
        val showAdLoader = OpenAdShowListener(callback as AdListener2, this@OpenAdLoader)
        // A null result skips every check below and the cache removal.
        val adFormat =
            (singleton.loader as BaseAdLoader3<*>).show(showAdLoader) as SplashWaterfallLoader?
        adFormat?.let {
            it.showCallback = showAdLoader
            val adInfo = it.adData
            adInfo.sceneId = sceneId
            adInfo.format = showAd
            // The show request is reported before the checks, so it is reported even when the show
            // then fails.
            AdReporter.reportShowRequest(adInfo)
            val split = it.info?.let { info -> j_2.a(info.platform) }
            when {
                split == null || !split.isInitialized() -> {
                    it.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                }

                it.state != LoadState.OM_SUCCESS -> {
                    it.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                }

                it.isExpired() -> {
                    it.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                }

                else -> {
                    val wrapper = it.adapter
                    if (wrapper != null) {
                        // The display runs in a coroutine on the main dispatcher, so show returns
                        // before the ad is displayed.
                        GlobalScope.launch(
                            Dispatchers.Main, block =
                            ShowAdCoroutine2(it, wrapper, context, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        it.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                    }
                }
            }
        }
        // The ad leaves the cache whether the show was launched or failed, so the same ad object
        // is not offered again.
        adFormat?.let { singleton.loader.cache.remove(it) }
    }

    override fun onAdClick(
        result: LoadResult,
        info: AdInfo?,
        error: AdError?
    ) {
        // Failure events use platform code 0 when info is null.
        if (result == LoadResult.OM_SUCCESS) {
            Polymerization.log("OPEN onAdLoadResult adId:" + info?.adId+" ecpm:" + info?.adInfoEcpm.toString())
        } else
        {
            Polymerization.log("OPEN onAdLoadResult error " + error?.message)
            // 加载失败事件
            Polymerization.trackEvent("StartLoad_SplashAD_Instance_Failed",
                arrayOf(
                    Pair("ADID", info?.unitId.toString()),
                    Pair("InstanceId", info?.instanceId.toString()),
                    Pair("Platform", Polymerization.platformOf(info?.platform ?: 0).name),
                    Pair("Reason", ("${error?.code}_${error?.message}"))
                ))
        }
    }


    override fun onAdFail() {
        Polymerization.log("OPEN cannotLoadAtTheSameTime")
    }

    /**
     * Maps the show callbacks onto the caller's listener: onAdRevenue to onShowSuccess, onAdLoaded
     * to onShowFailed, onAdFailed to onClick and onAdClose to onClose.
     */
    class OpenAdShowListener(
        private val callback: AdListener2,
        private val loader: OpenAdLoader
    ) : AdCallback2{

        override fun onAdRevenue(info: AdInfo?, revenue: Double) {
            // The ad id falls back to an empty string, and the last argument is true unless
            // Polymerization.isErrorResult flags the info.
            callback.onShowSuccess(
                Polymerization.platformOf(info?.platform ?: 0),
                info?.adId ?: "",
                revenue,
                !Polymerization.isErrorResult(info)
            )
            Polymerization.log("OPEN onAdShowSuccess " + info?.toString())
        }

        override fun onAdLoaded(info: AdInfo?, error: AdError) {
            callback.onShowFailed(
                Polymerization.platformOf(info?.platform ?: 0),
                info?.unitId,
                error.code,
                error.message
            )
            Polymerization.log("OPEN onAdShowFailed info:" + (if (info != null) {
                info!!.toString()
            } else null) + " error:" + error.message)
        }

        override fun onAdStart() {
            // If the open ad type is no longer allowed when the ad starts, every entry is
            // released, including the one being shown.
            if (!Polymerization.isAllowed(AdType.OPEN)) {
                loader.resetAll()
            }
        }

        override fun onAdFailed(info: AdInfo?) {
            callback.onClick(
                Polymerization.platformOf(info?.platform ?: 0)
            )
            Polymerization.log("OPEN onAdClicked " + info?.toString())
        }

        override fun onAdReward() {}

        override fun onAdClose() {
            callback.onClose()
        }
    }

    /**
     * Entries stay in the map after release, so a later preload with the same ids loads the
     * released entry again.
     */
    fun resetAll(){
            opens.values.forEach {
            it.release()
        }
    }


}
