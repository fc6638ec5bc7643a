package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The TopOn interstitial's (TopOnInterstitialAdapter) source-status listener, as its siblings of the other
 * TopOn formats (AdSourceStatusAdapter, BiddingStatusListener): a bid's fill reports its price and network
 * (onPriceAndRank), a failed bid its network (onStatusCode).
 */
class AtAdSourceStatusListener(
    val owner: TopOnInterstitialAdapter,
    @Suppress("UNUSED_PARAMETER") placementId: String,
) : ATAdSourceStatusListener {

    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
        // Missing info falls back to firm id 26 before mapping to a network code.
        val networkCode = AdReporter.toNetworkCode(info?.networkFirmId ?: 26)
        if (networkCode != 4) {
            owner.onPriceAndRank(info?.ecpm ?: 0.0, networkCode)
        } else if (info != null) {
            // For network 4 the price is read from the loaded ad after a short delay.
            GlobalScope.launch {
                delay(30L)
                val ad = owner.interstitialAd
                if (ad != null) {
                    owner.price = AdReporter.findEcpm(ad, info, "d")
                    owner.onPriceAndRank(owner.price, 4)
                } else {
                    owner.onPriceAndRank(0.0, 4)
                }
            }
        } else {
            owner.onPriceAndRank(0.0, networkCode)
        }
    }

    override fun onAdSourceBiddingFail(info: ATAdInfo?, error: AdError?) {
        owner.onStatusCode(AdReporter.toNetworkCode(info?.networkFirmId ?: 26))
    }

    override fun onAdSourceAttempt(info: ATAdInfo?) {}
    override fun onAdSourceLoadFilled(info: ATAdInfo?) {}
    override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {}
}
