package app.ads

import com.google.gson.internal.j_2
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.splash.SplashAdListener

/**
 * TPSplash events for TradPlusSplashAdapter, in the manner of the TradPlus interstitial listener:
 * a load marks the unit loaded, reports its price and network, then the load; an impression
 * drops the unit from the loaded set and reports the show.
 */
class TradPlusSplashListener(
    private val adapter: TradPlusSplashAdapter,
    private val adUnitId: String
) : SplashAdListener() {

    override fun onAdLoaded(info: TPAdInfo?, ad: TPBaseAd?) {
        val tradPlus = j_2.a(22) as? TradPlusAdapter
        // A unit that was already loaded is not reported a second time.
        if (tradPlus != null && tradPlus.loadedUnitIds.contains(adUnitId)) {
            adapter.onLoadError(-10009, "ERROR_LOAD_TWICE_ERROR")
            return
        }
        tradPlus?.loadedUnitIds?.add(adapter.placementId)
        try {
            adapter.onPriceReceived(AdHelper.estimateEcpm(info?.tpAdUnitId))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        adapter.setNetworkCode(AdHelper.mapNetworkId(info?.adNetworkId ?: ""))
        adapter.notifyClosed()
    }

    override fun onAdLoadFailed(error: TPAdError?) {
        adapter.onLoadError(error?.errorCode ?: 0, error?.errorMsg)
    }

    override fun onAdImpression(info: TPAdInfo?) {
        adapter.evictCachedAd()
        adapter.notifyStarted()
    }

    override fun onAdClicked(info: TPAdInfo?) {
        adapter.onShowRefresh()
    }

    override fun onAdClosed(info: TPAdInfo?) {
        adapter.onFillRefresh()
    }

    override fun onAdShowFailed(info: TPAdInfo?, error: TPAdError?) {
        adapter.evictCachedAd()
        adapter.onShowError(error?.errorCode ?: 0, error?.errorMsg)
    }
}
