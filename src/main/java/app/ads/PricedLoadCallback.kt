/*
 * Builds a BidManager strategy listener that turns one candidate's load events into a single
 * result for a suspended caller: the highest price seen so far, paired with the tag. The completed
 * flag guards resumption, since resuming a Kotlin continuation more than once throws
 * IllegalStateException. pendingCount rises on each onAdFailed with a code under 100 and falls on
 * rank or status events under 100. Reaching zero marks the candidate's strategy item started and
 * resumes the caller. Load results also complete the strategy and secondary items whose request id
 * matches the loader's placement id.
 */
package app.ads

import com.google.gson.internal.j_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.ads.AdInfo
import app.ads.AdInfo2

/**
 * Creates a strategy listener for [candidate] that resumes [continuation] once
 * with the highest price seen and [tag].
 */
fun BidManager.pricedLoadCallback(
    candidate: AdInfo2,
    continuation: Continuation<Pair<Double, String>>,
    tag: String
): BidManager.StrategyListener {
    val owner = this
    return object : StrategyListener() {
        private val completed = AtomicBoolean(false)
        /**
         * Counts onAdFailed events not yet matched by a rank or status event. For example, two
         * failures followed by two prices bring it back to 0.
         */
        private var pendingCount = 0
        /**
         * Starts at 0.0, so resuming before any price arrives yields 0.0.
         */
        private var maxPrice = 0.0

        override fun onBidFailed(adLoader: AdLoader2, info: AdInfo?, code: Int, message: String?) {
            super.onBidFailed(adLoader, info, code, message)

            // compareAndSet lets only the first caller that finds the flag false resume the
            // continuation.
            if (completed.compareAndSet(false, true)) {
                continuation.resume(Pair(maxPrice, tag))
            }

            // Mark items as completed if they exist
            val deferredStrategy = owner.strategyItems.firstOrNull { it.requestId == adLoader.config?.placementId }
            deferredStrategy?.delegate?.complete(Unit)

            val deferred = owner.secondaryItems.firstOrNull { it.requestId == adLoader.config?.placementId }
            deferred?.delegate?.complete(Unit)
        }

        override fun onBidLoaded(adLoader: AdLoader2, info: AdInfo?) {
            super.onBidLoaded(adLoader, info)

            j_2.b(completed.getAndSet(true)) {
                continuation.resume(Pair(maxPrice, tag))
            }

            // Mark items as completed
            val deferredStrategy = owner.strategyItems.firstOrNull { it.requestId == adLoader.config?.placementId }
            deferredStrategy?.delegate?.complete(Unit)

            val deferred = owner.secondaryItems.firstOrNull { it.requestId == adLoader.config?.placementId }
            deferred?.delegate?.complete(Unit)
        }

        override fun onAdFailed(code: Int) {
            // Codes of 100 and above are ignored and do not count toward pendingCount.
            if (code >= 100) return
            pendingCount++

            // Register the candidate unless it is already tracked
            j_2.b(owner.strategyItems.any { it.requestId == candidate.placementId }) {
                owner.strategyItems.add(BidManager.DeferredWrapper(candidate.placementId))
            }
        }

        override fun onReadyChanged(ready: Boolean) {
            j_2.d(ready) {
                val deferredStrategy = owner.strategyItems
                    .firstOrNull { it.requestId == candidate.placementId }
                deferredStrategy?.delegate?.complete(Unit)
            }
        }

        override fun onPriceAndRank(price: Double, rank: Int) {
            if (rank >= 100) return

            // For example, prices 0.5, then 1.3, then 0.9 leave maxPrice at 1.3.
            maxPrice = maxOf(maxPrice, price)
            pendingCount--

            j_2.d(owner.config.type == 2, AssertBidState(owner, candidate.placementId, "", price))

            // Reaching zero marks the candidate's strategy item started before the result is sent.
            if (pendingCount == 0) {
                owner.strategyItems.firstOrNull { it.requestId == candidate.placementId }
                    ?.started = true

                j_2.b(completed.getAndSet(true)) {
                    continuation.resume(Pair(maxPrice, tag))
                }
            }
        }

        override fun onStatusCode(code: Int) {
            if (code >= 100) return
            // Uses the same countdown as onPriceAndRank, but the status code adds no price.
            pendingCount--

            if (pendingCount == 0) {
                owner.strategyItems.firstOrNull { it.requestId == candidate.placementId }
                    ?.started = true

                j_2.b(completed.getAndSet(true)) {
                    continuation.resume(Pair(maxPrice, tag))
                }
            }
        }
    }
}
