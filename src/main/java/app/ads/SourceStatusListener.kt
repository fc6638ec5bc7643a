/*
 * Relays ad-source status callbacks from the ad SDK to a SplashAdapter, stamping each relayed
 * attempt with the controller's current bidToken. Bidding fail and fill callbacks map the network
 * firm id through AdReporter.toNetworkCode; fills pass an eCPM and code to onPriceAndRank, and
 * fills with code 4 read the price back from the splash ad instead of the callback. Plain load
 * fill and load fail callbacks do nothing.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SourceStatusListener(private val controller: SplashAdapter, label: String) : ATAdSourceStatusListener {

    override fun onAdSourceAttempt(adInfo: ATAdInfo?) {
        adInfo?.let {
            // A source counts as header bidding only when isHeaderBiddingAdsource equals 1.
            controller.onBidStartFlag(it.networkFirmId, it.adsourceId, controller.bidToken, it.isHeaderBiddingAdsource == 1)
        }
    }

    override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {}

    override fun onAdSourceLoadFail(adInfo: ATAdInfo?, adError: AdError?) {}

    override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {
        adInfo?.let {
            controller.onSourceLoaded(it.adsourceId, it.networkFirmId, controller.bidToken)
        }
    }

    override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, adError: AdError?) {
        // 26 is the network firm id used when no ad info is given
        val networkFirmId = adInfo?.networkFirmId ?: 26
        val statusCode: Int = AdReporter.toNetworkCode(networkFirmId)
        controller.onStatusCode(statusCode)
    }

    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
        val networkFirmId = adInfo?.networkFirmId ?: 26
        val code = AdReporter.toNetworkCode(networkFirmId)
        if (code != 4) {
            // For codes other than 4 the price comes straight from the callback, or 0.0 when there
            // is no ad info.
            controller.onPriceAndRank(adInfo?.ecpm ?: 0.0, code)
            return
        }
        if (adInfo == null) {
            controller.onPriceAndRank(0.0, 4)
            return
        }
        // For this network the price is read from the splash ad after a short delay
        GlobalScope.launch {
            delay(30)
            val splashAd = controller.splashAd
            if (splashAd != null) {
                // The price found is stored on the controller before being reported, so later
                // reads of bidPrice see this value.
                controller.bidPrice = AdReporter.findEcpm(splashAd, adInfo, "c")
                controller.onPriceAndRank(controller.bidPrice, 4)
            } else {
                controller.onPriceAndRank(0.0, 4)
            }
        }
    }
}
