package app.ads

/** The answer of the server-side bid request (DbIdService.fetchDbId), under the name BidRequestLoader reads it by. */
typealias RegistrationResponse = ApiResponse

/** The bid of one answered unit (StatsRecord.retryCount). */
val BidResponse.bidResponse: AdConfig? get() = bid

/** A server bid's price and markup (AdConfig's price and format), under the names BidRequestLoader reads them by. */
val AdConfig.bid: Double get() = price
val AdConfig.adMarkup: String? get() = format

/**
 * The win and loss notices of a server bid: AdEventAdapter over the bid (kind other than 1: an AdConfig target),
 * which pings the bid's notice texts.
 */
fun BidResponseCallback(bid: AdConfig, kind: Int): AdEventListener2 {
    val adapter = AdEventAdapter(bid, kind)
    return object : AdEventListener2 {
        override fun onBidLoss(adInfo: AdInfo?, otherInfo: AdInfo?, reason: BidLossReason?) {
            adapter.notifyLoss(adInfo, otherInfo, reason)
        }

        override fun onBidWin(adInfo: AdInfo?) {
            adapter.notifyWin(adInfo)
        }
    }
}
