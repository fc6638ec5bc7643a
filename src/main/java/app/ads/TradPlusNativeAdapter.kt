/*
 * Loads a TradPlus native ad for one placement and renders it into a NativeAdLayout2 through
 * NativeAdRender. loadAd either reads a default config asset on a GlobalScope coroutine or loads
 * at once; both paths end in loadAdWithConfig. That method releases any previous TPNative, builds
 * a new one, attaches listeners and starts loading. clearCacheEntry drops placementId from the
 * TradPlusAdapter's loadedUnitIds whenever the ad is not ready.
 */
package app.ads

import android.view.ViewGroup
import com.tradplus.ads.open.nativead.TPNative
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nativead.NativeAdLayout2

class TradPlusNativeAdapter(bridge: AdCallbackBridge) : AdLoaderBase(bridge) {
    var tpNative: TPNative? = null
    @JvmField
    var placementId = ""

    override fun loadAd(placementId: String, settings: HashMap<String, Any?>) {
        val ctx = com.google.gson.internal.c_2.getApplicationContext()
        // Without a context nothing loads and a load error is reported.
        if (ctx != null) {
            if (AdHelper.isAdUnitAllowed(placementId)) {
                GlobalScope.launch {
                    val config = AdHelper.readAssetText(ctx, placementId)
                    withContext(Dispatchers.Main) {
                        loadAdWithConfig(placementId, config, settings)
                    }
                }
            } else {
                loadAdWithConfig(placementId, null, settings)
            }
        } else {
            onLoadError(-10008, "ERROR_LOAD_NULL")
        }
    }

    /**
     * Always returns false; its only effect is clearing the cache entry when an ad exists but is
     * not ready.
     */
    override fun isLoading(): Boolean {
        tpNative?.apply {
            if (!isReady) {
                clearCacheEntry()
            }
        }
        return false
    }

    override fun attachBanner(container: ViewGroup, layout: NativeAdLayout2): Boolean {
        // Without an ad nothing is attached and false is returned.
        tpNative ?: return false
        try {
            val parent = layout.parent
            if (parent is ViewGroup) {
                parent.removeView(layout)
            }
            tpNative?.apply {
                val render = NativeAdRender(container, layout)
                // The detached layout and the container go to NativeAdRender, and showAd renders
                // with an empty scene string; any exception yields false.
                showAd(layout, render, "")
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun cancel() {
        clearCacheEntry()
    }

    override fun release() {
        tpNative?.setAdListener(null)
        tpNative?.onDestroy()
        tpNative = null
    }

    fun loadAdWithConfig(unitId: String, config: String?, params: Map<String, Any?>) {
        placementId = unitId
        val ctx = com.google.gson.internal.c_2.getApplicationContext()
        val started = if (ctx != null) {
            // Every call discards the previous ad, unlike the interstitial adapter, which reuses
            // its instance.
            release()
            tpNative = TPNative(ctx, placementId)
            if (config != null && config.isNotBlank()) {
                tpNative?.setDefaultConfig(config)
            }
            tpNative?.apply {
                setAutoLoadCallback(true)
                setAdListener(TradPlusNativeListener(placementId, this@TradPlusNativeAdapter))
                setAllAdLoadListener(TradPlusBiddingAdapter(placementId, 1))
                // The readiness check runs before loadAd, so the cache entry is cleared whenever
                // the new object is not yet ready.
                if (!isReady) {
                    clearCacheEntry()
                }
                loadAd()
            }
        } else {
            null
        }
        if (started == null) {
            onLoadError(-10008, "ERROR_LOAD_NULL")
        }
    }

    fun clearCacheEntry() {
        // Does nothing unless the returned provider is a TradPlusAdapter.
        val provider = com.google.gson.internal.j_2.a(22)
        if (provider is TradPlusAdapter) {
            provider.loadedUnitIds.remove(placementId)
        }
    }
}
