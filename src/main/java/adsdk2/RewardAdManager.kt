/*
 * Keeps one reward ad item per set of unit ids, loads it through preload, and on show picks
 * whichever loaded item has the highest eCPM. Load events arrive through the overridden listener
 * methods, which log and track them and, on failure, reload the last preloaded key through
 * retryLoad. show checks the chosen instance step by step and shows it in a coroutine on the main
 * dispatcher, sending each failure to the instance. ShowCallback forwards show events to the
 * caller's listener and, when reward ads are no longer allowed, clears state through resetRewards.
 */
package adsdk2

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import com.google.gson.internal.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import poly.ad.model.Platform
import com.obmeren.ms.ad.AdCallback as AdListener2
import com.obmeren.ms.ad.AdCallback as RewardAdListener
import com.obmeren.ms.ad.AdType
import app.ads.LoadState
import app.ads.AdReporter
import app.ads.ShowBannerContinuation
import kotlinx.coroutines.CoroutineScope
import app.collection.ArrayUtils
import com.obmeren.ms.ad.AdRequestConfig
import x9.RewardItem
import app.ads.AdError2
import app.ads.AdInfo
import app.ads.LoadResult
import app.ads2.AdCallback
import app.ads2.AdListener2 as AdLoadListener

class RewardAdManager : AdProvider, AdLoadListener {

    val rewards = HashMap<String, RewardItem>()      // joined unit ids -> RewardItem
    /**
     * Key from the latest preload, reused by retryLoad; resetRewards sets it back to empty, which
     * stops further retries.
     */
    var loadKey = ""
    /**
     * Goes back to 0 only when preload gets a non-null application; retryLoad passes null, so the
     * count carries across its own retries.
     */
    var retryCount = 0
    /**
     * Set in onAdLoad and read by onAdShow to work out the load duration sent with the success
     * event.
     */
    var loadStartTime = 0L

    override fun isReady(): Boolean {
        if (rewards.isEmpty()) return false
        // An item counts as ready as soon as info() is non-null; isAvailable() is not consulted
        // here, unlike isLoaded.
        val readyRewards = rewards.filter { it.value.info() != null }
        return readyRewards.isNotEmpty()
    }

    override fun getPlatform(): Platform? {
        // With no entries in rewards there is no platform, so null is returned.
        val rewardAdItem = rewards.values.maxByOrNull { it.info()?.adInfoEcpm ?: -1.0 }
        return rewardAdItem?.info()?.let { info -> Polymerization.platformOf(info.platformId) }
    }

    override fun getEcpm(unitId: String?): Double {
        val ecpm = -1.0
        if (rewards.isEmpty()) return ecpm
        // unitId is ignored: the result is the highest eCPM across all items, with items lacking
        // info counted as -1.0, so it stays -1.0 until some item has info.
        return rewards.values.maxOfOrNull { it.info()?.adInfoEcpm ?: -1.0 } ?: ecpm
    }

    override fun isLoaded(unitId: String?): Boolean {
        if (rewards.isEmpty()) return false
        // Keys are joined id lists, so a single unitId only matches an item whose preload received
        // exactly that one id, or the same joined string.
        return if (unitId.isNullOrEmpty()) {
            val searchRewards =
                rewards.filter { it.value.isAvailable() }
            searchRewards.isNotEmpty()
        } else {
            val rewards =
                rewards.filter { it.key == unitId && it.value.isAvailable() }
            rewards.isNotEmpty()
        }
    }

    override fun onAdLoad() {
        loadStartTime = System.currentTimeMillis()
        Polymerization.trackEvent("Opt_StartLoad_RewardAD")
    }

    override fun onAdShow(result: LoadResult?, info: AdInfo?, error: AdError2?) {
        // The success branch reports the time since onAdLoad and the eCPM of the winning ad, whose
        // toString gives "null" when info is null.
        if (result == LoadResult.OM_SUCCESS) {
            Polymerization.log("REWARD onAdLoadResult 最高的 adId:${info?.adId} ecpm:${info?.adInfoEcpm}")
            val duration = System.currentTimeMillis() - loadStartTime
            val ecpm = info?.adInfoEcpm.toString()
            Polymerization.trackEvent(
                "StartLoad_RewardAD_Scuccessful",
                "Timers" to duration.toString(),
                "Ecpm" to ecpm,
                "ADID" to "${info?.adUnitId}",
                "InstanceId" to "${info?.instanceId}"
            )
        } else {
            // The retry starts before the failure is logged, so a reload may already be running
            // when the failure event goes out.
            retryLoad()
            Polymerization.log("REWARD onAdLoadResult error ${error?.message}")
            val reason = "${error?.code}" + "_" + error?.message
            Polymerization.trackEvent("StartLoad_RewardAD_Failed", "Reason" to reason)
        }

    }

    override fun onAdClick(result: LoadResult?, info: AdInfo?, error: AdError2?) {
        // Gets per-instance load results: failures also trigger retryLoad and are tracked with the
        // platform from platformCode, defaulting to 0.
        if (result != LoadResult.OM_SUCCESS) {
            retryLoad()
            Polymerization.log("REWARD onAdLoadResult error ${error?.message}")
            val platformName = Polymerization.platformOf(info?.platformCode ?: 0).name
            val reason = "${error?.code}" + "_" + error?.message
            Polymerization.trackEvent(
                "StartLoad_RewardAD_Instance_Failed",
                "ADID" to "${info?.adUnitId}",
                "InstanceId" to "${info?.instanceId}",
                "Platform" to platformName,
                "Reason" to reason
            )
        } else {
            Polymerization.log("REWARD onAdLoadResult adId:${info?.adId} ecpm:${info?.adInfoEcpm}")
        }
    }

    override fun onAdFail() {
        Polymerization.log("REWARD cannotLoadAtTheSameTime")
    }

    fun retryLoad() {
        // Retries run while the count is 0 or 1, so at most two retries follow a fresh preload: 0
        // becomes 1, 1 becomes 2, and at 2 the method returns.
        if (retryCount > 1) {
            Polymerization.log("reward retry load exceed 1")
            return
        }
        if (!TextUtils.isEmpty(loadKey)) {
            retryCount++
            Polymerization.log("reward retry load")
            preload(null, arrayOf(loadKey), false)
        }
    }

    fun resetRewards() {
        loadKey = ""
        // Items stay in the map after reset, so a later preload with the same ids reuses the same
        // RewardItem.
        rewards.forEach {
            rewards[it.key]?.reset()
        }
    }

    // Only the first reward item gets the scene.
    override fun setScene(sceneId: String) {
        if (rewards.isEmpty()) return
        // A new iterator is created on each pass, and the break ends the loop after one item;
        // HashMap order decides which item that is.
        while (rewards.iterator().hasNext()) {
            rewards.iterator().next().value.setScene(sceneId)
            break
        }
    }

    override fun preload(application: Application?, adUnitIds: Array<String>, guaranteed: Boolean) {
        // When reward ads are not allowed, nothing loads and existing items are reset.
        if (!Polymerization.isAllowed(AdType.REWARD)) {
            resetRewards()
            return
        }
        if (application != null) retryCount = 0
        // joinToString uses ", " as the separator, so ["a", "b"] is stored under the key "a, b".
        val items = adUnitIds.joinToString()
        // Adds an item only if the key is missing, so repeated preloads of the same ids reuse one
        // item.
        rewards[items] ?: run { rewards[items] = RewardItem(items) }
        this.loadKey = items
        rewards[items]?.let {
            it.loadAd(guaranteed, this)
            Polymerization.log("load reward $items")
        }
    }

    // Shows the reward item with the highest eCPM, or reports that none is available.
    override fun show(
        activity: Activity,
        unitId: String?,
        sceneId: String,
        sceneType: AdType,
        callback: AdListener2,
        requestConfig: AdRequestConfig?,
        isUnityCall: Boolean
    ) {
        // Items with no info rank at -1.0; if even the top item has null info, the method skips to
        // onAdUnavailable.
        val bestEntry = rewards.maxByOrNull { it.value.info()?.adInfoEcpm ?: -1.0 }
        if (bestEntry?.value?.info() != null) {
            // Unity calls keep the item's existing scene; others overwrite it with sceneId.
            if (!isUnityCall) bestEntry.value.setScene(sceneId)
            val item = bestEntry.value
            val scene = Polymerization.toAdFormat(sceneType)
            val showCallback = ShowCallback(callback as RewardAdListener, this@RewardAdManager)
            val loader = item.loader
            // If loader.show returns null, no callback is made and the method returns without
            // calling onAdUnavailable.
            val instance = loader.show(showCallback)
            if (instance != null) {
                instance.showCallback = showCallback
                val adInfo = instance.adData
                adInfo.sceneId = sceneId
                adInfo.format = scene
                AdReporter.reportShowRequest(adInfo)
                val config = instance.info
                val sdkAdapter = if (config != null) j_2.a(config.platform) else null
                // Checks run in order: the j_2.a result must be non-null and initialized, then
                // state must be OM_SUCCESS, then not expired, then the adapter must be non-null;
                // each failure sends its own code and name to onShowFailed.
                if (sdkAdapter != null && sdkAdapter.isInitialized()) {
                    if (instance.state != LoadState.OM_SUCCESS) {
                        instance.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                    } else if (!instance.isExpired()) {
                        val loadedAd = instance.adapter
                        if (loadedAd != null) {
                            GlobalScope.launch(Dispatchers.Main, block = ShowBannerContinuation(instance, loadedAd, activity, null) as suspend CoroutineScope.() -> Unit)
                        } else {
                            instance.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                        }
                    } else {
                        instance.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                    }
                } else {
                    instance.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                }
            }
            if (instance != null) {
                // The instance leaves the loader cache whether the show was launched or failed, so
                // it is never offered twice.
                loader.cache.remove(instance)
            }
            return
        }
        callback.onAdUnavailable()
    }

    class ShowCallback(callback: RewardAdListener, adp: RewardAdManager) : AdCallback {
        private val listener: AdListener2 = callback
        private val adp = adp
        override fun onAdStart() {
            // Runs when the show starts; if reward ads were disallowed in the meantime, every item
            // is reset and loadKey is cleared.
            if (!Polymerization.isAllowed(AdType.REWARD)) {
                adp.resetRewards()
            }
        }

        override fun onAdRevenue(info: AdInfo?, loadTime: Double) {
            // The last argument is true unless Polymerization.isErrorResult(info) says the info is
            // an error result; a null info gives platform id 0 and an empty ad id.
            listener.onShowSuccess(
                Polymerization.platformOf(info?.platformId ?: 0),
                info?.adId ?: "",
                loadTime,
                !Polymerization.isErrorResult(info)
            )
            Polymerization.log("REWARD onAdShowSuccess $info")
        }

        override fun onAdFailed(info: AdInfo?) {
            // This callback is passed to the listener as onClicked, with the platform taken from
            // info.
            listener.onClicked(Polymerization.platformOf(info?.platformId ?: 0))
            Polymerization.log("REWARD onAdClicked $info")
        }

        override fun onAdReward() {
            listener.onReward()
        }

        override fun onAdClose() {
            listener.onClose()
        }

        override fun onAdLoaded(info: AdInfo?, error: AdError2) {
            // This callback is passed to the listener as onShowFailed, carrying the code and
            // message of the error.
            listener.onShowFailed(
                Polymerization.platformOf(info?.platformId ?: 0), info?.adUnitId, error.code, error.message
            )
            Polymerization.log("REWARD onAdShowFailed info:$info error:${error.message}")
        }
    }
}
