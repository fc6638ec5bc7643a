/*
 * Predicate true when a BidManager.DeferredWrapper's requestId equals the held AdInfo2's id.
 */
package app.ads

import app.ads.AdInfo2

class AdInfoMatcher(val adInfo: AdInfo2) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return (value as BidManager.DeferredWrapper).requestId == adInfo.id
    }

}
