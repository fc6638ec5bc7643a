/*
 * Receives ad source status events for a banner and passes price and network results to its
 * AtBannerAdapter. A failed bid reports only a network code through onStatusCode. A filled bid
 * reports a price and network code through onPriceAndRank. For network code 4, the price is read
 * from the banner view on a coroutine after 30 ms. The attempt and load callbacks do nothing.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BiddingStatusListener(
    val owner: AtBannerAdapter,
    placementId: String,
) : ATAdSourceStatusListener {

    override fun onAdSourceAttempt(info: ATAdInfo?) {
    }

    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {
    }

    override fun onAdSourceBiddingFail(atAdInfo: ATAdInfo?, e: AdError?) {
        // A null info falls back to network firm id 26 before it is mapped.
        val networkCode = AdReporter.toNetworkCode(atAdInfo?.networkFirmId ?: 26)
        owner.onStatusCode(networkCode)
    }

    override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
        val networkCode = AdReporter.toNetworkCode(info?.networkFirmId ?: 26)
        val networkCode1 = AdReporter.toNetworkCode(info?.networkFirmId ?: 26)
        val price = 0.0
        // Network 4 takes its price from findEcpm on the owner's banner view. The short delay lets
        // the view be set first. If there is no info or no view, the price stays 0.0.
        if (networkCode1 == 4) {
            if (info != null) {
                GlobalScope.launch {
                    delay(30L)
                    val atBannerView = owner.bannerView
                    if (atBannerView != null) {
                        owner.price =
                            AdReporter.findEcpm(atBannerView, info, "d")
                        owner.onPriceAndRank(owner.price, 4)
                    } else {
                        owner.onPriceAndRank(price, 4)
                    }
                }
            } else {
                owner.onPriceAndRank(price, 4)
            }
        } else {
            // Other networks report the SDK's ecpm, or 0.0 when info is null.
            owner.onPriceAndRank(info?.ecpm ?: price, networkCode)
        }
    }

    override fun onAdSourceLoadFail(info: ATAdInfo?, e: AdError?) {
    }

    override fun onAdSourceLoadFilled(info: ATAdInfo?) {
    }
}
