package app.ads

import android.content.Context
import app.ads.AdInfo2

/**
 * Fetches bids for the configured hybrid ads, reports losers,
 * picks the winner, records it and invokes [onLoaded] on success.
 */
internal class BidFetchCoroutine(
    private val manager: BidManager,
    private val context: Context,
    private val onLoaded: ((AdInfo) -> Unit)?
) {
    /** Runs the bid requests and returns the winner, or null. */
    suspend fun run(): AdInfo? {
        // With no hybrid items, returns null without making any request.
        val items = manager.hybridItems.takeIf { it.isNotEmpty() } ?: return null
        val list = BidRequestLoader.loadBids(context, items)
        val nonEmpty = list.ifEmpty { null }

        // The first entry of the list is taken as the winner. Every other entry is reported as
        // lost to a higher bidder.
        for (loser in nonEmpty?.drop(1) ?: emptyList()) {
            manager.reportItem(loser, BidLossReason.LOST_TO_HIGHER_BIDDER)
        }

        val winner = list.firstOrNull()
        if (winner != null) {
            // The winner is stored with its load time before expiry is rescheduled.
            manager.state.loadedAds.add(Pair(System.currentTimeMillis(), winner))
            winner.bidInfo?.let { info ->
                val ecpm = info.price
                val id = winner.id
                // The token is derived from the bid info's hash code.
                val winnerToken = info.hashCode().toString()
                com.google.gson.internal.j_2.d(manager.config.mode == 2, EventRegistrationAction(manager, id, winnerToken, ecpm))
            }
            manager.rescheduleExpiry()
            onLoaded?.invoke(winner)
            return winner
        }
        return null
    }
}
