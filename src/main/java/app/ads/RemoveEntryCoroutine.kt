/*
 * Reports a zero-priced win for the entry, removes it from the cache, reschedules expiry and
 * requests a new bid.
 */
package app.ads

suspend fun BidManager.removeEntry(entry: AdInfo): Any? {
        entry.bidInfo?.listener?.sendBidWin(
            AdInfo(entry.placementId, entry.adUnitId, entry.networkName, 0.0, entry.sceneName, entry.requestId)
        )
        cache.entries.removeIf { it.second == entry }
        rescheduleExpiry()
        return requestBid(entry, -1.0, true)
    }
