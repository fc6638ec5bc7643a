/*
 * Routes ad operations by AdType to one of five provider managers built once at object creation,
 * and holds the SDK-wide state that initialize fills in: the config, the host callback and values
 * copied into AdManager. Query and show calls just pick a provider from adapters and forward to
 * it. Logging and event tracking do nothing until initialize runs, because log reads config and
 * trackEvent reads callback.
 */
package adsdk2

import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ad.AdRequestConfig
import app.ads.AdFormat
import app.ads.AdInfo
import com.obmeren.ms.ad.AdType
import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.util.Log
import app.ads.AdManager
import app.ads.ConfigManager
import app.ads.BannerAdapterFactory
import app.ads.InterstitialAdapterFactory
import app.ads.Momo
import app.ads.SessionFactory
import app.ads.StrategyOneFactory
import app.ads.StartupTask
import app.ads.StrategyTwoFactory
import com.obmeren.ms.ad.AdControl
import com.tencent.mmkv.MMKV
import poly.ad.model.Platform

object Polymerization {

    /**
     * Holds no entry for AdType.All, so any lookup with All yields null and the forwarding calls
     * fall back to their defaults.
     */
    val adapters: Map<AdType, AdProvider>

    init {
        val interstitialManager = InterstitialAdManager()
        val openManager = OpenAdLoader()
        val nativeManager = NativeAdManager()
        val bannerManager = BannerAdManager()
        val rewardManager = RewardAdManager()
        adapters = mapOf(
                AdType.OPEN to openManager,
                AdType.INTER to interstitialManager,
                AdType.NATIVE to nativeManager,
                AdType.BANNER to bannerManager,
                AdType.REWARD to rewardManager,
        )
    }

    fun toAdFormat(adType: AdType): AdFormat {
        return when (adType) {
            AdType.INTER -> AdFormat.INTER
            AdType.OPEN -> AdFormat.OPEN
            AdType.NATIVE -> AdFormat.NATIVE
            AdType.BANNER -> AdFormat.BANNER
            AdType.REWARD -> AdFormat.REWARD
            AdType.All -> TODO()
        }
    }

    fun isErrorResult(adInfo: AdInfo?): Boolean {
        // A null adInfo makes both comparisons false, so it counts as no error; either status
        // equal to 4 is enough for true.
        if (adInfo?.showStatus == 4 || adInfo?.loadStatus == 4) {
            return true
        }

        return false
    }


    var callback: AdControl.SdkCallback? = null

    fun getEcpm(adType: AdType, sessionId: String?): Double {
        // Empty input and the literal text "null" both become a real null before the provider sees
        // them; an unmapped type such as AdType.All returns -1.0.
        val id = if (TextUtils.isEmpty(sessionId) || sessionId == "null") {
            null
        } else {
            sessionId
        }
        return adapters[adType]?.getEcpm(id) ?: -1.0

    }

    fun isReady(adType: AdType,id: String?): Boolean {
        // With an id, ready means any eCPM other than the -1.0 sentinel; without one the
        // provider's own isReady decides, and an unmapped type is not ready.
        return if (id != null) {
            getEcpm(adType, id) != -1.0

        } else {
            adapters[adType]?.isReady() ?: false
        }
    }

    fun setScene(adType: AdType, sceneId: String) {
        adapters[adType]?.setScene(sceneId)
    }

    fun showAd(
            context: Activity,
            adId: String?,
            adType: AdType,
            sceneId: String,
            sceneType: AdType,
            callBack: AdListener2,
            requestConfig: AdRequestConfig?
    ) {
        adapters[adType]?.show(context, adId, sceneId, sceneType, callBack, requestConfig, false)
    }

    fun preload(context: Application, force: Boolean, ids: Array<String>, adType: AdType) {
        // No provider is called for an empty id list; for All every provider preloads the same ids
        // in map insertion order, OPEN first and REWARD last.
        if (ids.isEmpty()) {
            return
        }
        if (adType != AdType.All) {
            adapters[adType]?.preload(context, ids, force)
        } else {
            for (adapter in adapters.values) {
                adapter.preload(context, ids, force)
            }
        }
    }

    fun platformOf(id: Int): Platform {
        // Any id outside these eight cases, for example 5, maps to Platform.UnName.
        return when (id) {
            4 -> Platform.Admob
            6 -> Platform.Pangle
            9 -> Platform.Applovin
            11 -> Platform.Facebook
            19 -> Platform.Bigo
            26 -> Platform.TopOn
            13 -> Platform.Inmobi
            14 -> Platform.Mintegral
            else -> Platform.UnName
        }
    }

    /**
     * Events are dropped while callback is still null, that is before initialize.
     */
    fun trackEvent(eventId: String, pair: Array<Pair<String, String>>) {
        callback?.onEvent(eventId, pair)
    }

    /**
     * Both overloads would otherwise share one JVM signature, since a vararg parameter compiles to
     * an array.
     */
    @JvmName("trackEventPairs")
    fun trackEvent(eventId: String, vararg pair: Pair<String, String>) {
        callback?.onEvent(eventId, pair)
    }

    fun releaseAdapters(context: Application) {
        // Only non-null, loaded instances in each of the five loader factories are released.
        AdManager.released = true
        for (factory in arrayOf(
            StrategyOneFactory.INSTANCE,
            StrategyTwoFactory.INSTANCE,
            BannerAdapterFactory.INSTANCE,
            InterstitialAdapterFactory.INSTANCE,
            SessionFactory.INSTANCE
        )) {
            for (entry in factory.adInstances.entries) {
                val value = entry.value
                if (value != null && value.isLoaded()) {
                    value.destroy()
                }
            }
        }
    }

    fun initialize(context: Application, params: AdConfig, callback: AdControl.SdkCallback) {
        // config and callback are set first so that log and trackEvent already work for the rest
        // of this method.
        config = params
        this.callback = callback
        AdManager.channel = params.channel
        AdManager.appName = params.appName
        AdManager.baseUrl = params.baseUrl
        AdManager.region = params.region
        AdManager.tracker = params.topOn
        AdManager.adUnitInfo = params.tradPlus
        AdManager.currentKey = params.localConfig
        AdManager.sessionId = "localStrategy"
        AdManager.pendingKey = "tradplus"
        AdManager.settings = ReportForwarder(callback)
        // The callback receives ParamsSetter before onInitialized, so it can push userId and
        // versionName into AdManager before being told setup is done.
        callback.onCall(ParamsSetter)
        callback.onInitialized()
        // configStore acts as the run-once guard: a repeated call still re-copies params and
        // notifies the callback again, but skips storage setup, startup tasks and the config
        // fetch.
        if (AdManager.configStore == null) {
            log("OMAdSdk.initialize")
            com.google.gson.internal.c_2.application = context
            // 初始化 MMKV, 失败时允许重试
            val appContext = com.google.gson.internal.c_2.getApplicationContext()
            if (appContext != null) {
                val initialized = Momo.initialized
                // compareAndSet lets only the caller that flips the flag from false run
                // MMKV.initialize, so concurrent or later calls skip it once it has succeeded.
                if (initialized.compareAndSet(false, true)) {
                    try {
                        MMKV.initialize(appContext)
                    } catch (e: Throwable) {
                        initialized.set(false)
                    }
                }
            }
            StartupTask.FIRST.prepare()
            StartupTask.SECOND.prepare()
            StartupTask.THIRD.prepare()
            StartupTask.FOURTH.prepare()
            StartupTask.FIFTH.prepare()
            StartupTask.SIXTH.prepare()
            val configManager = ConfigManager()
            // configStore is assigned before fetchConfig, so a second initialize during the fetch
            // already takes the else branch; assetPath comes from params.localConfig through
            // currentKey.
            AdManager.configStore = configManager
            configManager.assetPath = AdManager.currentKey
            configManager.fetchConfig(context, null)
        } else {
            log("OMAdSdk.initialize ed")
        }

    }

    fun log(message: String) {
        val params = config
        // Nothing is logged before initialize sets config, or when isDebug is false.
        if (params != null && params.isDebug) {
            Log.d("Polymerization", message)
        }
    }

    var config: AdConfig? = null

    var filter: AdFilter? = null

    fun isAllowed(type: AdType): Boolean {
        // With no filter set, every type is allowed.
        return filter?.allows(type) ?: true
    }
}
