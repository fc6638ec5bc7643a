package app.ads

/** Why a bid lost, as reported to the losing network. */
enum class BidLossReason {
    LOST_TO_HIGHER_BIDDER, BID_WIN_NOT_SHOW, INTERNAL, TIMEOUT
}
