/*
 * Listens to one source of a bidding round and ends the round by resuming a suspended coroutine
 * with a price. pendingCount rises in onLoadStarted and falls in onVideoProgress and
 * onLoadFinished, while priceRef keeps the highest price seen. Each resume action is handed the
 * called flag's previous value, taken with getAndSet(true), so it knows whether an earlier event
 * already set it. A bid success or failure also completes the first matching waiting entry in
 * bidManager.quotes and in bidManager.readyItems.
 */
package app.ads

import com.google.gson.internal.j_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads.AdInfo
import app.ads.AdInfo2

class AdSessionListener(
    val bidManager: BidManager,
    val called: AtomicBoolean,
    val predicate: (Any?) -> Boolean,
    val continuation: Continuation<Double>,
    val priceRef: Ref.DoubleRef,
    val info: AdInfo2,
    val pendingCount: Ref.IntRef
) : BidManager.StrategyListener() {

    /**
     * Resumes with the best price seen, read when invoked rather than when built.
     */
    class DurationResumeAction(
        private val continuation: Continuation<Double>,
        private val priceRef: Ref.DoubleRef
    ) : () -> Unit {
        override fun invoke() {
            continuation.resumeWith(Result.success(priceRef.element))
        }
    }

    class FallbackDurationResumeAction(
        private val continuation: Continuation<Double>,
        private val adInfo: AdInfo?,
        private val priceRef: Ref.DoubleRef
    ) : () -> Unit {
        override fun invoke() {
            // Prefer the price reported with the loaded ad, else the best price seen so far
            val price = if (adInfo != null) adInfo.price else priceRef.element
            continuation.resumeWith(Result.success(price))
        }
    }

    /**
     * A null or empty key is ignored. Example: with best 0.5 and two pending, a price of 0.8 makes
     * best 0.8 and pending 1. The next answer that brings pending to 0 resumes with the best
     * price.
     */
    override fun onVideoProgress(key: String?, price: Double) {
        if (!key.isNullOrEmpty()) {
            val ref = priceRef
            val maxPrice = Math.max(ref.element, price).also { ref.element = it }
            val counter = pendingCount
            counter.element--
            val unitId = info.unitId
            val manager = bidManager
            val matchesMode = manager.settings.mode == 2
            // The registration carries the unit, an empty string and the running best price,
            // paired with whether the manager's mode is 2.
            j_2.d(matchesMode, EventRegistrationAction(manager, unitId, "", maxPrice))
            if (counter.element == 0) {
                val alreadyCalled = called.getAndSet(true)
                j_2.b(alreadyCalled, PriceResumeCallback(continuation, ref))
            }
        }
    }

    /**
     * Sets the called flag and resumes with the best price so far. It then completes the first
     * waiting quote that predicate accepts and the first ready entry whose requestId equals this
     * item's unitId.
     */
    override fun onBidFailed(loader: AdLoader2, adInfo: AdInfo?, code: Int, message: String?) {
        super.onBidFailed(loader, adInfo, code, message)
        val alreadyCalled = called.getAndSet(true)
        j_2.b(alreadyCalled, DurationResumeAction(continuation, priceRef))
        val manager = bidManager
        val iterator = manager.quotes.iterator()
        var matched: Any? = null
        while (true) {
            val hasNext = iterator.hasNext()
            if (!hasNext) break
            val item = iterator.next()
            val matches = predicate(item)
            if (matches) {
                matched = item
                break
            }
        }
        val wrapper = matched as BidManager.DeferredWrapper?
        if (wrapper != null) {
            wrapper.delegate.complete(Unit)
        }
        var ready: Any? = null
        val readyIterator = manager.readyItems.iterator()
        while (true) {
            val hasNext = readyIterator.hasNext()
            if (!hasNext) break
            val item = readyIterator.next()
            // Each ready item is cast to DeferredWrapper before its requestId is compared.
            val candidate = item as BidManager.DeferredWrapper
            if (candidate.requestId == info.unitId) {
                ready = item
                break
            }
        }
        val readyWrapper = ready as BidManager.DeferredWrapper?
        if (readyWrapper != null) {
            readyWrapper.delegate.complete(Unit)
        }
    }

    /**
     * Restarts the manager's loader on the main thread when it is enabled and started and the
     * loaded ad is on platform 22. Any other load only reaches the base listener.
     */
    override fun onBidLoaded(loader: AdLoader2, adInfo: AdInfo?) {
        super.onBidLoaded(loader, adInfo)
        val config = bidManager.loader
        if (config.enabled) {
            if (config.started) {
                if (adInfo != null) {
                    if (adInfo.platform == 22) {
                        GlobalScope.launch(Dispatchers.Main) {
                            bidManager.loader.launchLoad(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the same releases as onBidFailed, but the resume prefers the price of the loaded ad.
     */
    override fun onBidSucceeded(loader: AdLoader2, adInfo: AdInfo?) {
        super.onBidSucceeded(loader, adInfo)
        val alreadyCalled = called.getAndSet(true)
        j_2.b(alreadyCalled, FallbackDurationResumeAction(continuation, adInfo, priceRef))
        val manager = bidManager
        val iterator = manager.quotes.iterator()
        var matched: Any? = null
        while (true) {
            val hasNext = iterator.hasNext()
            if (!hasNext) break
            val item = iterator.next()
            val matches = predicate(item)
            if (matches) {
                matched = item
                break
            }
        }
        val wrapper = matched as BidManager.DeferredWrapper?
        if (wrapper != null) {
            wrapper.delegate.complete(Unit)
        }
        var ready: Any? = null
        val readyIterator = manager.readyItems.iterator()
        while (true) {
            val hasNext = readyIterator.hasNext()
            if (!hasNext) break
            val item = readyIterator.next()
            val candidate = item as BidManager.DeferredWrapper
            if (candidate.requestId == info.unitId) {
                ready = item
                break
            }
        }
        val readyWrapper = ready as BidManager.DeferredWrapper?
        if (readyWrapper != null) {
            readyWrapper.delegate.complete(Unit)
        }
    }

    /**
     * Counts a source as done without raising the best price; at zero the round ends with the best
     * price already seen. Example: two starts, one progress and one finish move the count 2, 1, 0.
     */
    override fun onLoadFinished(key: String?) {
        if (!key.isNullOrEmpty()) {
            val counter = pendingCount
            val remaining = counter.element - 1
            counter.element = remaining
            if (remaining == 0) {
                val alreadyCalled = called.getAndSet(true)
                j_2.b(alreadyCalled, FailureResumeAction(continuation, priceRef))
            }
        }
    }

    /**
     * Passes the ready flag on, together with a StartLoadAction for this manager and predicate.
     */
    override fun onReadyChanged(ready: Boolean) {
        j_2.d(ready, StartLoadAction(bidManager, predicate))
    }

    /**
     * Each non-empty key adds one pending source. Started and finished keys are only counted,
     * never matched to each other.
     */
    override fun onLoadStarted(key: String?) {
        if (!key.isNullOrEmpty()) {
            val counter = pendingCount
            counter.element = counter.element + 1
        }
    }
}

/** The end of a round whose every source has failed: resumes with the best price seen. */
typealias FailureResumeAction = AdSessionListener.DurationResumeAction

/** The end of a round whose every source has answered: resumes with the best price seen. */
internal fun PriceResumeCallback(continuation: Continuation<Double>, priceRef: Ref.DoubleRef): () -> Unit =
    AdSessionListener.DurationResumeAction(continuation, priceRef)
