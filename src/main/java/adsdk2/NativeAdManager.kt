/*
 * Manages native ads keyed by a joined ad-unit id. preload creates one NativeAdInstance per key
 * and starts loading with this manager as the load listener, and the load callbacks time and
 * report each outcome. getEcpm, getPlatform and show rank units by the eCPM of their ready ad,
 * using -1.0 when none is ready. show picks the highest-ranked matching unit, inflates a layout
 * chosen from the scene and platform, binds its views into a NativeAdLayout2, runs the loader's
 * show task through a chain of checks and fills the container on the main thread. ShowListener
 * forwards show-time events to the caller's AdCallback and can trigger a repeat show.
 */
package adsdk2

import com.obmeren.ms.ad.AdCallback
import com.obmeren.ms.ad.AdRequestConfig
import com.obmeren.ms.ad.NativeSceneConfig
import adinstance.NativeAdInstance
import app.ads.AdError2
import app.ads.AdInfo
import app.ads.LoadResult
import com.obmeren.ms.ad.AdType
import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdReporter
import app.ads.LoadState
import app.ads2.AdListener2
import app.ads2.RewardedAdListener
import com.google.gson.internal.j_2
import app.ads.ShowAdCoroutine
import app.collection.ArrayUtils
import kotlinx.coroutines.CoroutineScope
import com.healthapplines.scanner.ai.R
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nativead.NativeAdLayout2
import poly.ad.model.Platform
import java.util.Random

class NativeAdManager : AdProvider, AdListener2 {

    /**
     * One instance per joined unit id; entries are added only by preload and never removed here,
     * so a key stays once added.
     */
    private val natives = HashMap<String, NativeAdInstance>()

    /**
     * Repeat calls with the same ids reuse the existing instance but call load again each time,
     * passing enableAutoReload and this manager as the listener.
     */
    override fun preload(application: Application?, adId: Array<String>, enableAutoReload: Boolean) {
        val adUnitId = ArrayUtils.join(adId)
        if (natives[adUnitId] == null) {
            natives[adUnitId] = NativeAdInstance(adUnitId)
        }
        natives[adUnitId]?.let {
            it.load(enableAutoReload, this)
            Polymerization.log("load native " + adUnitId)
        }
    }

    /**
     * A single field shared by all units: onAdLoad sets it and onAdShow reads it, so a second
     * onAdLoad before the first result overwrites the start time, and if onAdShow runs first the
     * Timers value is the whole current epoch time in milliseconds because startTime is still 0.
     */
    private var startTime: Long = 0

    override fun onAdLoad() {
        startTime = System.currentTimeMillis()
        Polymerization.trackEvent("Opt_StartLoad_NativeAD")
    }

    /**
     * Reports the overall load outcome: OM_SUCCESS tracks the elapsed time since onAdLoad plus
     * eCPM, unit and instance ids; any other LoadResult tracks a failure whose reason is
     * code_message, which reads null_null when error is null.
     */
    override fun onAdShow(adResult: LoadResult, adInfo: AdInfo?, error: AdError2?) {
        if (adResult == LoadResult.OM_SUCCESS) {
            Polymerization.log("NATIVE onAdLoadResult 最高的 adId:${adInfo?.adId} ecpm:${adInfo?.adInfoEcpm}")
            Polymerization.trackEvent(
                "StartLoad_NativeAD_Scuccessful",
                Pair("Timers", "${System.currentTimeMillis() - startTime}"),
                Pair("Ecpm", "${adInfo?.adInfoEcpm}"),
                Pair("ADID", "${adInfo?.adUnitId}"),
                Pair("InstanceId", "${adInfo?.instanceId}")
            )
        } else {
            Polymerization.log("NATIVE onAdLoadResult error " + error?.message)
            Polymerization.trackEvent(
                "StartLoad_NativeAD_Failed",
                Pair("Reason", "${error?.code}_${error?.message}"),
            )
        }
    }

    /**
     * Per-instance result: success is only logged, while failure tracks unit, instance, platform
     * (resolved from id 0 when adInfo is null) and the reason.
     */
    override fun onAdClick(adResult: LoadResult, adInfo: AdInfo?, error: AdError2?) {
        if (adResult == LoadResult.OM_SUCCESS) {
            Polymerization.log("NATIVE onAdLoadResult adId:${adInfo?.adId} ecpm:${adInfo?.adInfoEcpm}")
        } else {
            Polymerization.log("NATIVE onAdLoadResult error " + error?.message)
            Polymerization.trackEvent(
                "StartLoad_NativeAD_Instance_Failed",
                Pair("ADID", "${adInfo?.adUnitId}"),
                Pair("InstanceId", "${adInfo?.instanceId}"),
                Pair("Platform", Polymerization.platformOf(adInfo?.platformId ?: 0).name),
                Pair("Reason", "${error?.code}_${error?.message}"),
            )
        }
    }

    override fun onAdFail() {
        Polymerization.log("NATIVE cannotLoadAtTheSameTime")
    }

    override fun getPlatform(): Platform? {
        // With no natives there is no platform. Units with no ready ad score -1.0, so any ready
        // unit outranks them. If none is ready, the result is null.
        val topNativeAd = natives.values.maxByOrNull { it.adInfoIfReady()?.adInfoEcpm ?: -1.0 }
        return topNativeAd?.adInfoIfReady()?.let { Polymerization.platformOf(it.platformId) }
    }


    /**
     * A null adId considers every unit, otherwise only the exact key. Example: unit A ready at 3.5
     * and unit B not ready give max(3.5, -1.0) = 3.5; a non-null adId matching no key leaves an
     * empty map, maxOfOrNull yields null and -1.0 is returned.
     */
    override fun getEcpm(adId: String?): Double {
        if (natives.isEmpty()) return -1.0

        val filteredNatives = natives.filterKeys { it == adId || adId == null }
        // 找到最高的 ecpm
        val highestEcpm = filteredNatives.values.maxOfOrNull {
            it.adInfoIfReady()?.adInfoEcpm ?: -1.0
        }.takeIf { it != null } ?: return -1.0
        val config = Polymerization.config
        // When mockEcpm is on and a ready ad exists, the real value is replaced by a random
        // integer from 0 to 19. The -1.0 "nothing ready" result is kept as is.
        if (config?.mockEcpm == true && highestEcpm != -1.0) {
            return Random().nextInt(20).toDouble()
        }
        return highestEcpm
    }


    /**
     * Ignores ad ids: true as soon as any unit, whatever its key, has a ready ad.
     */
    override fun isReady(): Boolean {
        if (natives.isEmpty()) return false
        val filteredNatives = natives.filter { it.value.adInfoIfReady() != null }
        if (filteredNatives.isEmpty()) return false
        return true
    }

    /**
     * Uses hasLoaded rather than adInfoIfReady. A null or empty adId checks every unit; otherwise
     * only that exact key counts.
     */
    override fun isLoaded(adId: String?): Boolean {
        if (natives.isEmpty()) return false

        val filteredNatives =
            if (TextUtils.isEmpty(adId)) natives.filterValues { it.hasLoaded() } else natives.filter {
                it.key == adId && it.value.hasLoaded()
            }
        if (filteredNatives.isEmpty()) return false
        return true
    }

    override fun setScene(scene: String) {
        // HashMap iteration order is not defined, so with several units which one enters the scene
        // is not fixed; with no units nothing happens.
        natives.entries.firstOrNull()?.let {
            it.value.enterScene(scene)
        }
    }

    override fun show(
        activity: Activity,
        adId: String?,
        scene: String,
        adType: AdType,
        callback: AdCallback,
        config: AdRequestConfig?,
        isAutoReshowAd: Boolean
    ) {
        // Same selection as getEcpm, with a null adId meaning every unit. A unit with no ready ad
        // can still be picked at score -1.0 when nothing better exists, which is why readiness is
        // checked again further down.
        val filteredNatives = natives.filterKeys { it == adId || adId == null }
        val nativeEntry = filteredNatives.maxByOrNull {
            (it.value.adInfoIfReady()?.adInfoEcpm ?: -1.0)
        }
        // No matching unit or a null config ends in callback.onNoAd.
        if (nativeEntry?.value != null && config != null) {
            // Throws ClassCastException when config is any other AdRequestConfig type.
            config as NativeSceneConfig
            // This is the platform of the chosen unit, or null when that unit has no ready ad.
            val topPlatform = nativeEntry.value.adInfoIfReady()?.let { Polymerization.platformOf(it.platformId) }
            // Kotlin requires this when expression to cover every scene. Only the two center_img
            // scenes depend on the platform, picking a separate layout when the chosen unit's
            // ready ad is on Admob.
            val nativeResId = when (config.scene) {
                NativeSceneConfig.Scene.top -> {
                    R.layout.layout_native_ad1
                }

                NativeSceneConfig.Scene.top_1_1 -> {
                    R.layout.layout_native_ad1_1
                }

                NativeSceneConfig.Scene.top_1_1_night -> {
                    R.layout.layout_native_ad1_1_night
                }

                NativeSceneConfig.Scene.center_img -> {
                    if (topPlatform == Platform.Admob) R.layout.layout_native_ad2_admob else R.layout.layout_native_ad2
                }

                NativeSceneConfig.Scene.center_img_night -> {
                    if (topPlatform == Platform.Admob) R.layout.layout_native_ad2_admob_night else R.layout.layout_native_ad2_night
                }

                NativeSceneConfig.Scene.center_1_1 -> {
                    R.layout.layout_native_ad3
                }

                NativeSceneConfig.Scene.center_slope -> {
                    R.layout.layout_native_ad4
                }

                NativeSceneConfig.Scene.center_full -> {
                    R.layout.layout_native_ad5
                }

                NativeSceneConfig.Scene.center_1_16_9 -> {
                    R.layout.layout_native_ad6
                }

                NativeSceneConfig.Scene.bottom -> {
                    R.layout.layout_native_ad7
                }

                NativeSceneConfig.Scene.side -> {
                    R.layout.layout_native_ad8
                }

                NativeSceneConfig.Scene.left_1_1 -> {
                    R.layout.layout_native_ad9
                }

                NativeSceneConfig.Scene.left_4_3 -> {
                    R.layout.layout_native_ad9_1
                }

                NativeSceneConfig.Scene.left_16_9 -> {
                    R.layout.layout_native_ad9_2
                }

                NativeSceneConfig.Scene.left_2_1 -> {
                    R.layout.layout_native_ad9_3
                }

                NativeSceneConfig.Scene.banner -> {
                    R.layout.layout_native_banner
                }

                NativeSceneConfig.Scene.pop -> {
                    R.layout.layout_native_inster
                }

                NativeSceneConfig.Scene.open -> {
                    R.layout.layout_native_open
                }

                NativeSceneConfig.Scene.feed -> {
                    R.layout.layout_native_ad10
                }

                NativeSceneConfig.Scene.back_press -> {
                    R.layout.layout_native_ad11
                }

                NativeSceneConfig.Scene.voice -> {
                    R.layout.layout_native_ad12
                }
            }
            // Inflated without a parent, so it takes the explicit MATCH_PARENT by WRAP_CONTENT
            // params when added to NativeAdLayout2 below.
            val view = LayoutInflater.from(activity).inflate(nativeResId, null)
            val adTitle = view.findViewById<TextView>(R.id.ad_title)
            val adImage = view.findViewById<ImageView>(R.id.iv_ad)
            val adDesc = view.findViewById<TextView>(R.id.ad_desc)
            val adButton = view.findViewById<TextView>(R.id.ad_btn)
            val adMediaView: MediaView = view.findViewById(R.id.ad_media)
            val unityNativeAdLayout = NativeAdLayout2(activity)
            val adIconView: AdIconView = view.findViewById(R.id.ad_icon_media)
            unityNativeAdLayout.addView(
                view,
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            unityNativeAdLayout.setTitleView(adTitle)
            unityNativeAdLayout.setDescView(adDesc)
            unityNativeAdLayout.setAdIconView(adIconView)
            unityNativeAdLayout.setCallToActionView(adButton)
            unityNativeAdLayout.setMediaView(adMediaView)
            // Layouts without iv_ad register the title as the flag view, and onAdStart later
            // appends an AD marker to that title's text.
            if (adImage == null) {
                unityNativeAdLayout.setAdFlagView(adTitle)
            } else {
                unityNativeAdLayout.setAdFlagView(adImage)
            }
            // Only when the unit still has a ready ad is the caller notified and the container
            // emptied. removeAllViewsInLayout removes children without requesting a new layout
            // pass.
            if (nativeEntry.value.adInfoIfReady() != null) {
                callback.onBeforeShow()
                config.container.removeAllViewsInLayout()
            }

            // Auto reshows from ShowListener.onVideoStart skip this, so the scene is entered only
            // for shows the caller started.
            if (!isAutoReshowAd) {
                nativeEntry.value.enterScene(scene)
            }
            val container = config.container
            val adFormat = Polymerization.toAdFormat(adType)
            // The listener keeps every show argument so that it can call show again itself.
            val listener = ShowListener(
                callback,
                this,
                activity,
                adId,
                scene,
                adType,
                config,
                adImage,
                adTitle
            )
            val loader = nativeEntry.value.loader
            // A null task skips every check and goes straight to recycle below; this method fires
            // no callback in that case.
            val task = loader.show(listener)
            if (task != null) {
                task.showCallback = listener
                val taskAdInfo = task.adData
                taskAdInfo.sceneId = scene
                taskAdInfo.format = adFormat
                AdReporter.reportShowRequest(taskAdInfo)
                val instanceInfo = task.info
                // Checks run in order: the value obtained for the task's platform must be present
                // and initialized (-20008 otherwise), the task state must be OM_SUCCESS (-20009),
                // the task must not be expired (-20010) and currentAdapter must be non-null
                // (-20011). Each failure is reported through task.onShowFailed.
                val adapter = if (instanceInfo != null) j_2.a(instanceInfo.platform) else null
                if (adapter != null && adapter.isInitialized()) {
                    if (task.state != LoadState.OM_SUCCESS) {
                        task.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                    } else if (!task.isExpired()) {
                        val loadedAd = task.currentAdapter
                        if (loadedAd != null) {
                            // the ad view has to be filled on the main thread
                            GlobalScope.launch(Dispatchers.Main, block = ShowAdCoroutine(loadedAd, activity, container, unityNativeAdLayout, task, null) as suspend CoroutineScope.() -> Unit)
                        } else {
                            task.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                        }
                    } else {
                        task.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                    }
                } else {
                    task.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                }
            }
            // Runs whatever the show outcome: a task that was used leaves the loader cache, while
            // with no task the unit id and listener are passed to cache.recycle.
            if (task != null) {
                loader.cache.remove(task)
            } else {
                loader.cache.recycle(loader.unitId, listener)
            }
        } else callback.onNoAd()
    }

    /**
     * Bridges loader show events to the caller's AdCallback, resolving the platform from
     * adInfo.platformId, or from 0 when adInfo is null.
     */
    class ShowListener(
        private val callback: AdCallback,
        private val manager: NativeAdManager,
        private val activity: Activity,
        private val adId: String?,
        private val scene: String,
        private val adType: AdType,
        private val config: AdRequestConfig?,
        private val adImage: ImageView?,
        private val adTitle: TextView
    ) : RewardedAdListener {
        /**
         * Forwards to callback.onShowFailed with the error's code and message.
         */
        override fun onAdLoaded(
            adInfo: AdInfo?,
            error: AdError2
        ) {
            callback.onShowFailed(
                Polymerization.platformOf(adInfo?.platformId ?: 0),
                adInfo?.adUnitId,
                error.code,
                error.message
            )
            Polymerization.log("NATIVE onAdShowFailed info:$adInfo error:${error.message}")
        }

        /**
         * Forwards to onShowSuccess with the revenue. An empty id is sent when adInfo is null, and
         * the last flag is the negation of Polymerization.isErrorResult(adInfo).
         */
        override fun onAdRevenue(adInfo: AdInfo?, revenue: Double) {
            callback.onShowSuccess(
                Polymerization.platformOf(adInfo?.platformId ?: 0),
                adInfo?.adId ?: "",
                revenue,
                !Polymerization.isErrorResult(adInfo)
            )
            Polymerization.log("NATIVE onAdShowSuccess " + adInfo?.toString())
        }

        /**
         * Forwards to callback.onAdClicked with the resolved platform.
         */
        override fun onAdFailed(adInfo: AdInfo?) {
            callback.onAdClicked(
                Polymerization.platformOf(adInfo?.platformId ?: 0)
            )
            Polymerization.log("NATIVE onAdClicked " + adInfo?.toString())
        }

        /**
         * Calls show again with isAutoReshowAd true, so the scene is not re-entered, but only
         * while the callback's host is alive. That show builds a new ShowListener, so the cycle
         * can repeat.
         */
        override fun onVideoStart() {
            Polymerization.log("NATIVE onAdDelayReady")
            if (callback.isHostAlive()) manager.show(
                activity,
                adId,
                scene,
                adType,
                callback,
                config,
                true
            )
        }

        override fun onVideoEnd() {

        }

        /**
         * Acts only when the layout had no iv_ad: "Title" becomes "Title •AD", and every further
         * call appends the marker again.
         */
        override fun onAdStart() {
            if (adImage == null) {
                adTitle.text = "${adTitle.text} \u2022AD"
            }

        }

        /**
         * Forwards the close to the caller's callback.
         */
        override fun onAdClose() {
            callback.onClose()
        }

        override fun onAdReward() {

        }

    }
}
