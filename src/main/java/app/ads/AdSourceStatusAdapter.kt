/*
 * Forwards ad-source bidding outcomes to a RewardVideoAdapter. A filled bid sends a price together
 * with the network code through onPriceAndRank, and a failed bid sends only the network code
 * through onStatusCode. For network code 4, the price comes from the loaded reward video rather
 * than from the bid info. Every other source event is ignored.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdSourceStatusAdapter(
    val callback: RewardVideoAdapter,
    @Suppress("UNUSED_PARAMETER") placementId: String,
) : ATAdSourceStatusListener {

    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
        // A null info falls back to firm id 26 before it is mapped by AdReporter.toNetworkCode.
        val networkNum = AdReporter.toNetworkCode(info?.networkFirmId ?: 26)
        // The value passed as rank is always the network code, never a position.
        val dispatchPrice = { fetchEcpm: Double, rank: Int -> this.callback.onPriceAndRank(fetchEcpm, rank) }

        if (networkNum != 4) {
            // A null info reports a price of 0.0.
            dispatchPrice(info?.ecpm ?: 0.0, networkNum)
        } else {
            val filledInfo = info
            if (filledInfo != null) {
                // the price is read from the loaded ad after a short delay
                GlobalScope.launch {
                    // The coroutine runs apart from this callback, so the price arrives later than
                    // for other networks. If rewardVideoAd is still null after 30 ms, 0.0 is sent
                    // instead.
                    delay(30L)
                    val ad = callback.rewardVideoAd
                    if (ad != null) {
                        val ecpm = AdReporter.findEcpm(ad, filledInfo, "d")
                        // The found price is stored in fallbackEcpm before it is dispatched.
                        callback.lastEcpm = ecpm
                        dispatchPrice(ecpm, 4)
                    } else {
                        dispatchPrice(0.0, 4)
                    }
                }
            } else {
                dispatchPrice(0.0, networkNum)
            }
        }
    }

    override fun onAdSourceBiddingFail(info: ATAdInfo?, error: AdError?) {
        val networkNum = AdReporter.toNetworkCode(info?.networkFirmId ?: 26)
        callback.onStatusCode(networkNum)
    }

    override fun onAdSourceAttempt(info: ATAdInfo?) {}
    override fun onAdSourceLoadFilled(info: ATAdInfo?) {}
    override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {}
}

/** The ecpm read from the loaded reward video (AdSourceStatusAdapter): RewardVideoAdapter's fallbackEcpm. */
var RewardVideoAdapter.lastEcpm: Double
    get() = fallbackEcpm
    set(value) {
        fallbackEcpm = value
    }
