/*
 * Keeps banner ads in a map keyed by joined id strings. preload creates or reuses one BannerItem
 * per key and loads it with this manager as the load listener, which logs and tracks load start,
 * success and failure events. The query methods read each stored item's AdInfo. show picks the
 * item with the highest eCPM, builds a 70dp container layout, checks the loader's holder and
 * starts rendering on the main thread. BannerShowListener turns the holder's events into
 * AdCallback calls and can call show again, so preload must fill the map before show or the
 * queries find anything.
 */
package adsdk2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import app.ads.AdReporter
import app.ads.BannerLoader
import app.ads.LoadState
import app.ads.ShowAdContinuation
import app.ads2.AdListener2
import app.ads2.RewardedAdListener
import com.google.gson.internal.j_2
import kotlinx.coroutines.Dispatchers
import poly.ad.model.Platform
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdCallback
import app.collection.ArrayUtils
import com.obmeren.ms.ad.BannerSlot as AdContainerConfig
import com.obmeren.ms.ad.AdRequestConfig
import app.items.BannerItem
import app.ads.AdError2
import app.ads.AdInfo
import app.ads.LoadResult
import java.util.Random
import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * Serves as the ad provider that the shared code queries and as the load listener passed to every
 * BannerItem.load call.
 */
class BannerAdManager : AdProvider, AdListener2 {
    /**
     * Keyed by ArrayUtils.join of the ids given to preload, so repeated preloads with the same ids
     * reuse one item.
     */
    val banners = HashMap<String, BannerItem>()
    /**
     * Set when loading starts and read when a successful load result arrives to work out the
     * elapsed time in milliseconds.
     */
    private var loadStartTime = 0L

    /**
     * Records the start time before tracking the event, so the later success event measures from
     * this moment.
     */
    override fun onAdLoad() {
        loadStartTime = System.currentTimeMillis()
        Polymerization.trackEvent("Opt_StartLoad_BannerAD", *emptyArray())
    }

    override fun onAdFail() {
        Polymerization.log("BANNER cannotLoadAtTheSameTime")
    }

    /**
     * On success the elapsed time is reported, for example a start at 1000 and a result at 1750
     * gives "750"; any other result reports the error's code and message joined by an underscore.
     */
    override fun onAdShow(result: LoadResult?, info: AdInfo?, error: AdError2?) {
        if (result == LoadResult.OM_SUCCESS) {
            Polymerization.log("BANNER onAdLoadResult 最高的 adId:${info?.adId} ecpm:${info?.adInfoEcpm}")
            Polymerization.trackEvent(
                "StartLoad_BannerAD_Scuccessful",
                "Timers" to (System.currentTimeMillis() - loadStartTime).toString(),
                "Ecpm" to info?.adInfoEcpm.toString(),
                "ADID" to info?.adUnitId.toString(),
                "InstanceId" to info?.instanceId.toString(),
            )
        } else {
            Polymerization.log("BANNER onAdLoadResult error ${error?.message}")
            Polymerization.trackEvent(
                "StartLoad_BannerAD_Failed",
                "Reason" to "${error?.code}_${error?.message}",
            )
        }
    }

    /**
     * Only non-success results are tracked, per instance, with the platform looked up from
     * networkId, or 0 when the info is null.
     */
    override fun onAdClick(result: LoadResult?, info: AdInfo?, error: AdError2?) {
        if (result == LoadResult.OM_SUCCESS) {
            Polymerization.log("BANNER onAdLoadResult adId:${info?.adId} ecpm:${info?.adInfoEcpm}")
        } else {
            Polymerization.log("BANNER onAdLoadResult error ${error?.message}")
            Polymerization.trackEvent(
                "StartLoad_BannerAD_Instance_Failed",
                "ADID" to info?.adUnitId.toString(),
                "InstanceId" to info?.instanceId.toString(),
                "Platform" to Polymerization.platformOf(info?.networkId ?: 0).name,
                "Reason" to "${error?.code}_${error?.message}"
            )
        }
    }

    /**
     * sceneId is ignored; the value comes from all stored banners together.
     */
    override fun getEcpm(sceneId: String?): Double {
        if (banners.isEmpty()) {
            return -1.0
        }

        // A banner without AdInfo counts as -1.0, so banners with 2.5 and no info give 2.5, and
        // banners with no info at all give -1.0.
        var maxEcpm = banners.values
            .map { it.getAdInfo()?.adInfoEcpm ?: -1.0 }
            .maxOf { it }

        val config = Polymerization.config
        // The mock value, from 0 to 19, is used only when at least one real eCPM exists, so "no
        // ad" stays -1.0.
        if (config?.mockEcpm == true && maxEcpm != -1.0) {
            return Random().nextInt(20).toDouble()
        }
        return maxEcpm
    }

    /**
     * With no banners there is no platform, so null is returned.
     */
    override fun getPlatform(): Platform? {
        // Uses the same highest-eCPM choice as show; the result is also null when the chosen
        // banner has no AdInfo.
        return banners.values
            .maxByOrNull { banner ->
                banner.getAdInfo()?.adInfoEcpm ?: -1.0
            }
            ?.getAdInfo()?.platformCode
            ?.let { Polymerization.platformOf(it) }
    }

    /**
     * True as soon as any stored banner has AdInfo, whatever its availability.
     */
    override fun isReady(): Boolean {
        if (banners.isEmpty()) {
            return false
        }
        val result = mutableMapOf<String, BannerItem>()
        for ((sceneId, adItem) in banners) {
            if (adItem.getAdInfo() == null) {
            } else {
                result[sceneId] = adItem
            }
        }
        return result.isNotEmpty()
    }

    /**
     * With an empty or null sceneId any available banner counts; otherwise only the banner whose
     * preload key equals sceneId is checked.
     */
    override fun isLoaded(sceneId: String?): Boolean {
        if (banners.isEmpty()) {
            return false
        }
        val result = mutableMapOf<String, BannerItem>()
        if (TextUtils.isEmpty(sceneId)) {
            for ((key, adItem) in banners) {
                if (adItem.isAvailable()) {
                    result[key] = adItem
                }
            }
            if (result.isEmpty()) {
                return false
            }
        } else {
            for ((key, adItem) in banners) {
                if (key == sceneId && adItem.isAvailable()) {
                    result[key] = adItem
                }
            }
            if (result.isEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * cacheAd must be an AdContainerConfig, because the cast below throws for any other non-null
     * type.
     */
    override fun show(
        context: Activity,
        placement: String?,
        sceneId: String,
        sceneType: AdType,
        callback: AdCallback,
        cacheAd: AdRequestConfig?,
        mustFree: Boolean
    ) {
        // The banner with the highest eCPM is chosen, counting a missing AdInfo as -1.0.
        val maxEcpmAd = banners.maxByOrNull { banner ->
            banner.value.getAdInfo()?.adInfoEcpm ?: -1.0
        }?.value
        if (maxEcpmAd == null || cacheAd == null) {
            callback.onNoAd()
            return
        }
        val containerConfig: AdContainerConfig = cacheAd as AdContainerConfig
        // The re-show from BannerShowListener passes true, which keeps the scene id the item
        // already has.
        if (mustFree == false) {
            maxEcpmAd.setSceneId(sceneId)
        }
        if (maxEcpmAd.getAdInfo() != null) {
            callback.onCacheReady()
        }
        // Old views are cleared so that only the new adView is inside the container.
        containerConfig.container.removeAllViewsInLayout()
        val adView = LinearLayout(context)

        // The container's existing params are changed in place and set again below, so the new
        // height takes effect; a density of 2.0 gives 140 px.
        val layoutParams = containerConfig.container.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            70f,
            Resources.getSystem().displayMetrics
        ).toInt()

        // The gravity of the container's own params is set only when its parent is a LinearLayout;
        // a RelativeLayout container centres the child instead.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            containerConfig.container.addView(adView)
        } else if (containerConfig.container is RelativeLayout) {
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            containerConfig.container.addView(adView, params)
        } else {
            containerConfig.container.addView(adView)
        }
        containerConfig.container.layoutParams = layoutParams

        val polymerizationFormat = Polymerization.toAdFormat(sceneType)
        val showListener = BannerShowListener(
            callback,
            context,
            this,
            placement,
            sceneId,
            sceneType,
            cacheAd
        )
        val bannerLoader = maxEcpmAd.loader as BannerLoader
        // A null holder skips every show check; the cache step at the end still runs.
        val holder = bannerLoader.show(showListener)

        if (holder != null) {
            holder.callback = showListener
            holder.adData.sceneId = sceneId
            holder.adData.format = polymerizationFormat
            AdReporter.reportShowRequest(holder.adData)

            // The checks run in order, and each failure goes to holder.onShowFailed with its own
            // code: adapter missing or not initialised, then not loaded, then expired, then no
            // banner.
            val sdkAdapter = holder.info?.let { j_2.a(it.platform) }
            if (sdkAdapter == null || sdkAdapter.isInitialized() == false) {
                holder.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            } else {
                val canShow = holder.state == LoadState.OM_SUCCESS
                if (!canShow) {
                    holder.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                } else if (holder.isExpired()) {
                    holder.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                } else {
                    // The launch happens only after all four checks pass.
                    val loaded = holder.banner
                    if (loaded == null) {
                        holder.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                    } else {
                        // Renders the loaded banner into the new layout
                        GlobalScope.launch(
                            Dispatchers.Main, block =
                            ShowAdContinuation(loaded, context, adView, holder, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
        }

        // The same loader is used again: a holder that was used is taken out of its cache,
        // otherwise its unit id is recycled with the listener.
        val loadOnceBanner = maxEcpmAd.loader as BannerLoader
        val cache = loadOnceBanner.cache
        if (holder != null) {
            cache.remove(holder)
        } else {
            cache.recycle(loadOnceBanner.unitId, showListener)
        }
    }

    /**
     * The item is created only on the first call for a key, and every call starts a new load on
     * it.
     */
    override fun preload(application: Application?, ids: Array<String>, isOptimized: Boolean) {
        val taskId = ArrayUtils.join(ids)
        if (banners[taskId] == null) {
            banners[taskId] = BannerItem(taskId)
        }
        banners[taskId]?.load(isOptimized, this)
        Polymerization.log("load banner $ids")
    }

    /**
     * HashMap iteration order is not defined, so which banner gets the scene is not fixed.
     */
    override fun setScene(sceneId: String) {
        // Applies the scene to the first banner only
        banners.firstNotNullOfOrNull { it.value.setSceneId(sceneId) }
    }

    /**
     * Holds every argument of show so it can call show again, and passes holder events to the
     * caller's AdCallback.
     */
    class BannerShowListener(
        private val callback: AdCallback,
        private val context: Activity,
        private val adManager: BannerAdManager,
        private val placement: String?,
        private val sceneId: String,
        private val sceneType: AdType,
        private val cacheAd: AdRequestConfig?
    ) : RewardedAdListener {
        /**
         * Makes the first revenue event count as the impression; later ones are reported as
         * refreshes.
         */
        private var impression = false;

        /**
         * Reports a show failure to the callback, with platform code 0 when the info is null.
         */
        override fun onAdLoaded(info: AdInfo?, error: AdError2) {
            callback.onShowFailed(
                Polymerization.platformOf(info?.platformCode ?: 0),
                info?.adUnitId,
                error.code,
                error.message
            )
            Polymerization.log("BANNER onAdShowFailed info:${info?.toString()} error:${error.message}")
        }

        /**
         * Every later event reports the same platform, id, value and error flag through onRefresh,
         * not onShowSuccess.
         */
        override fun onAdRevenue(info: AdInfo?, pClick: Double) {
            if (impression) {
                Polymerization.log("BANNER onAdRefresh ${info?.toString()}")
                callback.onRefresh(
                    Polymerization.platformOf(info?.platformCode ?: 0),
                    info?.adId ?: "",
                    pClick,
                    !Polymerization.isErrorResult(info)
                )
            } else {
                impression = true
                callback.onShowSuccess(
                    Polymerization.platformOf(info?.platformCode ?: 0),
                    info?.adId ?: "",
                    pClick,
                    !Polymerization.isErrorResult(info)
                );
                Polymerization.log("BANNER onAdShowSuccess ${info?.toString()}")
            }
        }

        /**
         * Passed on to the callback as a click.
         */
        override fun onAdFailed(info: AdInfo?) {
            callback.onClick(Polymerization.platformOf(info?.platformCode ?: 0))
            Polymerization.log("BANNER onAdClicked ${info?.toString()}")
        }

        override fun onAdClose() {
            callback.onClose()
        }

        override fun onAdStart() {
        }

        override fun onAdReward() {
        }

        override fun onVideoEnd() {
        }

        // Shows the banner again while the activity is still alive
        override fun onVideoStart() {
            // A finishing or destroyed activity gets no new show, so nothing is added to its
            // views.
            if (context.isFinishing || context.isDestroyed) {
            } else {
                // show chooses the highest-eCPM banner again, so the item shown may differ from
                // the current one.
                adManager.show(
                    context, placement, sceneId, sceneType, callback, cacheAd, mustFree = true
                )
            }
        }
    }
}
