package app.ads

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import app.ads.AdInfo2

/**
 * Runs the bid selection inside a coroutine. For each fallback ad not
 * already cached, a [BidLoadCoroutine] is launched async; their prices are
 * awaited and the maximum returned.
 */
internal class BidSelectionCoroutine(private val manager: BidManager) {

    /** Runs the bid-selection round and returns the highest bid price found. */
    suspend fun run(scope: CoroutineScope): Double {
        // Only fallback items with no cache entry of the same id for this placement take part in
        // the round. Items already cached are skipped.
        val needled = mutableListOf<AdInfo2>()
        for (item in manager.fallbackItems) {
            if (!manager.cache.entriesFor(manager.placementId).any { it.adInfo?.id == item.id }) {
                needled.add(item)
            }
        }
        // All loads run concurrently in the given scope, so the round lasts as long as the slowest
        // load. With no candidates, awaitAll gets an empty list and the result is 0.0.
        return needled.map {
            scope.async {
                BidLoadCoroutine(manager, it).run()
            }
        }.awaitAll().maxByOrNull { it } ?: 0.0
    }

    /** Loads a single bid-based ad candidate and returns its price. */
    private class BidLoadCoroutine(
        private val manager: BidManager,
        private val info: AdInfo2
    ) {
        suspend fun run(): Double {
            // Each load starts after a random pause of 50 to 99 ms, since nextLong excludes the
            // upper bound.
            val randomTimeout = Random.nextLong(50L, 100L)
            delay(randomTimeout)
            // This suspends until the listener, which holds cont, resumes it. The request is added
            // to pendingRequests before loading starts.
            return suspendCoroutine { cont ->
                val randomToken = UUID.randomUUID().toString()
                val matcher = AdInfoMatcher(info)
                val valueRef = kotlin.jvm.internal.Ref.DoubleRef()
                val countRef = kotlin.jvm.internal.Ref.IntRef()
                val finished = AtomicBoolean(false)
                manager.pendingRequests.add(BidManager.PendingRequest(info.id))

                val listener = AdSessionListener(manager, finished, matcher, cont, valueRef, info, countRef)
                val request = manager.state.createRequest(info, -1.0, listener)
                request.load(randomToken, true)
            }
        }
    }
}
