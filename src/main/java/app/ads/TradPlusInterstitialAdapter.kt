/*
 * Loads and shows a TradPlus interstitial for one placement. loadAd either has loadInterstitial
 * read a default config off the main thread, for allowed units, or calls loadAdWithConfig
 * directly. loadAdWithConfig creates a TPInterstitial only when none exists, wires its listeners
 * and starts loading. Whenever the ad is not ready, clearCacheEntry removes placementId from the
 * TradPlusAdapter's loadedUnitIds. canShow shows a ready ad, and release destroys it.
 */
package app.ads

import android.app.Activity
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.mgr.interstitial.InterstitialMgr
import com.tradplus.ads.open.TradPlusSdk
import com.tradplus.ads.open.interstitial.TPInterstitial
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TradPlusInterstitialAdapter(bridge: AdEventAdapter) : AdLoaderBase(bridge) {
    /**
     * Kept across loads until release; a later loadAdWithConfig reuses it instead of building a
     * new one.
     */
    var interstitial: TPInterstitial? = null
    @JvmField
    var placementId: String = ""
    @JvmField
    var extraParam: String? = null

    fun loadAdWithConfig(unitId: String, config: String?, params: Map<String, Any?>) {
        placementId = unitId
        // Kept only when the value is a String; any other type leaves extraParam null.
        extraParam = params["zbkd"] as? String
        val extra = params["rqhb"]
        if (extra is String) {
        }
        val ctx = com.google.gson.internal.c_2.getApplicationContext()
        // started is null only when there is no context, which is reported as error -10008.
        val started = if (ctx != null) {
            if (interstitial == null) {
                // When close_auto_load is true, this placement is passed to the SDK's
                // autoload_close setting before the ad object exists.
                if (((params["close_auto_load"] as? Boolean) == true)) {
                    TradPlusSdk.setSettingDataParam(mapOf("autoload_close" to arrayOf(placementId)))
                }
                interstitial = TPInterstitial(ctx, placementId).apply {
                    // Wraps the SDK manager's internal load listener with a proxy.
                    runCatching {
                        val impl = try {
                            val mgr = javaClass.getDeclaredField("b")
                            mgr.isAccessible = true
                            mgr[this]
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        val parent = impl as InterstitialMgr
                        val listenerField = parent.javaClass.getDeclaredField("n")
                        listenerField.isAccessible = true
                        val delegate = listenerField[parent] as LoadAdListener
                        val unitField = parent.javaClass.getDeclaredField("h")
                        unitField.isAccessible = true
                        // The proxy receives the manager, the string read from the second field,
                        // and the previous listener as its delegate.
                        listenerField.set(parent, run {
                            AdLoadListenerProxy(parent, unitField[parent] as String, delegate)
                        })
                    }.onFailure { it.printStackTrace() }
                }
                interstitial?.setCustomParams(params)
                // A null or blank config is skipped, so the SDK keeps its own defaults.
                if (config != null && config.isNotBlank()) {
                    interstitial?.setDefaultConfig(config)
                }
                if (interstitial?.isReady == false) {
                    clearCacheEntry()
                }
                interstitial?.setAutoLoadCallback(true)
                interstitial?.setAdListener(InterstitialAdapterListener(placementId, this))
                interstitial?.setAllAdLoadListener(BannerBiddingListener(placementId, this))
            } else if (interstitial?.isReady == false) {
                clearCacheEntry()
            }
            interstitial?.loadAd()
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

    override fun loadAd(placementId: String, settings: HashMap<String, Any?>) {
        val ctx = com.google.gson.internal.c_2.getApplicationContext()
        if (ctx != null) {
            // Allowed units read their config asset on a GlobalScope coroutine and load on Main;
            // other units load at once with no config.
            if (AdHelper.isAdUnitAllowed(placementId)) {
                GlobalScope.launch {
                    loadInterstitial(ctx, placementId, this@TradPlusInterstitialAdapter, settings)
                }
            } else {
                loadAdWithConfig(placementId, null, settings)
            }
        } else {
            onLoadError(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun isLoading(): Boolean {
        // Also clears the cache entry when the ad is not ready; returns true when there is no ad
        // or it is not ready.
        interstitial?.apply {
            if (!isReady) {
                clearCacheEntry()
            }
        }
        return interstitial?.isReady != true
    }

    override fun canShow(activity: Activity): Boolean {
        interstitial?.let {
            // Showing happens here: a ready ad is shown with a null scene and true is returned.
            if (it.isReady) {
                interstitial?.showAd(activity, null)
                return true
            }
        }
        return false
    }

    override fun release() {
        // The listener is detached before destroy, so no callbacks reach this adapter afterward.
        interstitial?.setAdListener(null)
        interstitial?.onDestroy()
        interstitial = null
    }

    override fun cancel() {
        // Only clears the cache entry; the ad object is kept.
        clearCacheEntry()
    }
}
