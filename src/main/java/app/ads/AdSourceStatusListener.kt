/*
 * Passes bidding results from an ad source on to a NativeAdAdapter. A filled bid gives the owner a
 * price and a rank from AdReporter.mapNetworkFirm. A failed bid gives only the rank, through
 * onStatusCode. The other callbacks do nothing. For rank 4, the price is not read from the
 * callback but looked up later from the owner's native loader.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AdSourceStatusListener(private val owner: NativeAdAdapter, key: String) : ATAdSourceStatusListener {
    override fun onAdSourceLoadFilled(p0: ATAdInfo?) {
    }

    @Override
    override fun onAdSourceLoadFail(p0: ATAdInfo?, p1: AdError?) {
    }

    @Override
    override fun onAdSourceBiddingAttempt(p0: ATAdInfo?) {
    }

    @Override
    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
        // A null adInfo is mapped as firm id 26.
        val rank = AdReporter.mapNetworkFirm(
            if (adInfo != null) adInfo!!.getNetworkFirmId() else 26
        )
        // Rank 4 takes the delayed lookup path, but with no adInfo it reports 0.0 at once.
        if (rank == 4) {
            if (adInfo != null) GlobalScope.launch {
                BiddingFilledCoroutine(owner, adInfo).run()
            } else owner.onPriceAndRank(
                0.0,
                4
            )
        } else {
            owner.onPriceAndRank(if (adInfo != null) adInfo!!.getEcpm() else 0.0, rank)
        }
    }

    /**
     * Waits 30 ms, then stores AdReporter.findEcpm's result in owner.price and reports it with
     * rank 4. If owner.nativeLoader is still null, it reports 0.0. It runs on GlobalScope, so no
     * lifecycle cancels it.
     */
    private class BiddingFilledCoroutine(
        private val owner: NativeAdAdapter,
        private val info: ATAdInfo
    ) {
        suspend fun run() {
            delay(30L)
            val loader = owner.nativeLoader
            if (loader != null) {
                owner.price = AdReporter.findEcpm(loader, info, "d")
                owner.onPriceAndRank(owner.price, 4)
            } else {
                owner.onPriceAndRank(0.0, 4)
            }
        }
    }

    @Override
    override fun onAdSourceAttempt(p0: ATAdInfo?) {
    }

    @Override
    override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, p1: AdError?) {
        val rank = AdReporter.mapNetworkFirm(
            if (adInfo != null) adInfo!!.getNetworkFirmId() else 26
        )
        owner.onStatusCode(rank)
    }
}
