package app.ads

import com.bytedance.sdk.openadsdk.api.PAGClientBidding

/**
 * Bid win/loss notices for a Pangle ad that bid in a load (kind 1: an interstitial, 2: a banner,
 * 3: a native ad),
 * kept in that ad's BidInfo. The notices go to the ad itself, the way CallbackForwarder does it
 * for Pangle's rewarded and app-open ads.
 */
class PlayClickListener(@JvmField val target: Any, @JvmField val kind: Int) : AdEventListener2 {

    /** A win is always reported with price 0.0, whatever adInfo holds. */
    override fun onBidWin(adInfo: AdInfo?) {
        (target as? PAGClientBidding)?.win(0.0)
    }

    /**
     * The loss type is "102", "2" for BID_WIN_NOT_SHOW and "1" for INTERNAL or TIMEOUT; the winner
     * is named "admob" for network 4, "fan" for 11, otherwise by its network name. Without a
     * winner the loss goes out with price 0.0 and no name.
     */
    override fun onBidLoss(adInfo: AdInfo?, otherInfo: AdInfo?, reason: BidLossReason?) {
        val bidding = target as? PAGClientBidding ?: return
        val failType = when (reason) {
            BidLossReason.BID_WIN_NOT_SHOW -> "2"
            BidLossReason.INTERNAL, BidLossReason.TIMEOUT -> "1"
            else -> "102"
        }
        if (otherInfo == null) {
            bidding.loss(0.0, failType, "")
            return
        }
        val network = when (otherInfo.code) {
            4 -> "admob"
            11 -> "fan"
            else -> otherInfo.networkName
        }
        bidding.loss(otherInfo.price, failType, network)
    }
}
