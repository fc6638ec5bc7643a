/*
 * Re-bids on the first ready item of BidManager when that item is active, returning the requestBid
 * result, or false otherwise.
 */
package app.ads

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class EcpmReporter(private val bidManager: BidManager, private val minEcpm: Double) {

    /**
     * coroutineScope returns only after its async child finishes, so the Deferred is already
     * complete when report returns.
     */
    suspend fun report(): Deferred<Boolean> = coroutineScope {
        async {
            val firstOrNull = bidManager.readyItems.firstOrNull()
            val adInfo = if (firstOrNull != null && firstOrNull.active) firstOrNull else null
            adInfo ?: return@async false
            // The bid is 10% above the larger of the cached price and minEcpm: cached 2.0 with
            // minEcpm 3.0 gives 3.3.
            val od = maxOf(PriceCache.getPrice(adInfo.key), minEcpm) * 1.1
            bidManager.requestBid(adInfo, od, true)
        }
    }
}
