/*
 * Wraps an AdInfo as a no-argument callback that passes its placement id and a bid key to
 * BidManager.assertBidState.
 */
package app.ads

internal class PriceKeyCallback(
    private val manager: BidManager,
    private val pair: Pair<*, AdInfo>
) : () -> Unit {
    override fun invoke() {
        val info = this.pair.second
        val placementId = info.placementId
        val bidInfo = info.bidInfo
        // With no bid info the key is the text "null".
        val key = bidInfo?.hashCode().toString()
        BidManager.assertBidState(manager, placementId, key)
    }
}
