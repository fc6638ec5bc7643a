package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError

/**
 * Ad-source status of AtBannerAdapter's ATBannerView, in the manner of the splash and native
 * source listeners: a bidding source that fills reports its price with the network code, one that
 * fails reports the code alone.
 */
internal class AtSourceListener(
    private val owner: AtBannerAdapter,
    @Suppress("UNUSED_PARAMETER") placementId: String
) : ATAdSourceStatusListener {
    override fun onAdSourceAttempt(adInfo: ATAdInfo?) {}

    override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {}

    override fun onAdSourceLoadFail(adInfo: ATAdInfo?, adError: AdError?) {}

    override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
        // 26 is the network firm id used when no ad info is given.
        val code = AdReporter.toNetworkCode(adInfo?.networkFirmId ?: 26)
        owner.price = adInfo?.ecpm ?: 0.0
        owner.onPriceAndRank(owner.price, code)
    }

    override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, adError: AdError?) {
        owner.onStatusCode(AdReporter.toNetworkCode(adInfo?.networkFirmId ?: 26))
    }
}
