/*
 * Receives load, bid, price and status events from ad loaders and turns them into state changes on
 * one BidAdWorker. Loaded bids are cached and tracked as pending. Failed configs are removed from
 * the shared pendingConfigs list until it empties. A win reports losses to cheaper pending bids.
 * Price, rank and status events raise the worker's best price and mark it ready, and the started
 * flag records that readiness has been signalled. Reporting work runs as coroutines on the main
 * dispatcher, while the bookkeeping runs on the calling thread. Many callbacks are empty and
 * ignore their events.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads.AdInfo
import app.ads.AdInfo2

/**
 * Forwards load, bid and price events from the ad loaders to the owning [BidAdWorker].
 */
class BidResultListener(
    private val worker: BidAdWorker,
    private val pendingConfigs: MutableList<AdInfo2>
) : AdEventCallback {
    // Set once the worker has been marked ready
    private var started = false

    override fun notifyStarted() {}

    override fun onBidLoaded(loader: AdLoader2, info: AdInfo?) {
        // Caches the loader under the worker's placement id and adds it to pendingBids only when
        // its config carries bid info, so onBidWon can later report losses against it. The worker
        // is finished on both the normal and the exception path.
        try {
            // Cache the loaded bid on the worker
            worker.itemCache.addItem(worker.placementId, loader)
            loader.config?.bidInfo?.let { worker.pendingBids.add(loader) }
            GlobalScope.launch(Dispatchers.Main) { AdSuccessTask(worker, info).run() }
            worker.loader.retryNeeded = true
            worker.itemCache.removeExpired()
            worker.finish()
        } catch (t: Throwable) {
            t.printStackTrace()
            worker.finish()
        }
    }

    override fun onBidFailed(loader: AdLoader2, info: AdInfo?, code: Int, message: String?) {
        // A null message becomes an empty string before it is handed to the failure reporter.
        val m = message ?: ""
        try {
            GlobalScope.launch(Dispatchers.Main) { OmFailureReporter(worker, info, code, m).run() }
            // Notify the bid listener of an internal loss when available
            loader.config?.bidInfo?.let { bi ->
                bi.listener?.sendBidLoss(loader.bid, null, BidLossReason.INTERNAL)
            }
            // Remove the failed config from the pending list
            val allProcessed = synchronized(pendingConfigs) {
                // The removal and the emptiness check share one lock on pendingConfigs, so another
                // thread's removal cannot slip between them.
                pendingConfigs.remove(loader.config)
                pendingConfigs.isEmpty()
            }
            // Either finish the worker once all configs have been processed or dispatch the rest
            if (allProcessed) {
                worker.finish()
            } else {
                // With configs left, the remaining list itself is passed back to the worker to
                // dispatch.
                worker.dispatch(pendingConfigs)
            }
            worker.itemCache.removeExpired()
        } catch (t: Throwable) {
            t.printStackTrace()
            worker.finish()
        }
        // This sits outside the try/catch, so a kind 26 config re-checks readiness even when the
        // handling above threw.
        if (loader.config?.kind == 26) {
            worker.checkReady()
        }
    }

    override fun onInfo(message: String?) {}

    override fun onInfoPrice(message: String, price: Double) {}

    override fun onAdFailed(code: Int) {}

    override fun onNotice(message: String?) {}

    override fun onShowRefresh() {}

    override fun onReadyChanged(ready: Boolean) {}

    override fun onPriceReceived(price: Double) {
        // Keeps the maximum price seen. For example, prices 1.2 then 0.8 leave bestPrice at 1.2.
        // Readiness is re-checked on every price, but markReady runs only for the first one.
        if (price > worker.bestPrice) {
            worker.bestPrice = price
        }
        worker.checkReady()
        if (!started) {
            started = true
            BidAdWorker.markReady(worker)
        }
    }

    override fun onPriceAndRank(price: Double, rank: Int) {
        // Only rank 4 counts here. Unlike onPriceReceived, this calls markReady every time rather
        // than just once, and before checkReady.
        if (rank == 4) {
            if (price > worker.bestPrice) {
                worker.bestPrice = price
            }
            BidAdWorker.markReady(worker)
            worker.checkReady()
            started = true
        }
    }

    override fun onToponUnready(message: String) {
        // Pass the TopOn unready signal on to the listener once, then drop it
        worker.toponListener?.onToponCustomUnReady()
        worker.toponListener = null
    }

    override fun onTradplusUnready(message: String) {}

    override fun onAutoLoad(autoLoad: Boolean) {}

    override fun onStatusCode(code: Int) {
        // Status 4 marks the worker ready the same way as rank 4 in onPriceAndRank, without
        // touching the price.
        if (code == 4) {
            BidAdWorker.markReady(worker)
            worker.checkReady()
            started = true
        }
    }

    override fun onClosed() {}

    override fun onReady() {}

    /**
     * Caches a strategy loader under the worker's placement id without tracking it as a pending
     * bid.
     */
    override fun onStrategyReady(loader: AdLoader2) {
        worker.itemCache.addItem(worker.placementId, loader)
    }

    override fun onBidWon(loader: AdLoader2, info: AdInfo?) {
        // A kind 0x16 win starts a new load on the main dispatcher, but only while the worker's
        // loader is both enabled and started.
        if (worker.loader.enabled && worker.loader.started && info?.kind == 0x16) {
            GlobalScope.launch(Dispatchers.Main) { worker.loader.launchLoad(true) }
        }
        // Forward win notification
        loader.config?.bidInfo?.let { bi ->
            bi.listener?.sendBidWin(loader.bid)
        }
        // Report a loss to every other pending bid priced below the winner, then clear the list
        synchronized(worker.pendingBids) {
            // Inside the lock, each pending bid with a different placement id and a strictly lower
            // price gets a loss report naming the winner's bid. Missing prices count as 0.0. For
            // example, with a winner at 2.0, a pending bid at 1.5 gets a loss, while bids at 2.0
            // or 2.5 are skipped.
            val winBid = loader.config
            for (other in worker.pendingBids) {
                if (other.config?.placementId == winBid?.placementId) continue
                val otherPrice = other.bid?.price ?: 0.0
                val winPrice = loader.bid?.price ?: 0.0
                if (otherPrice >= winPrice) continue
                other.config?.let { c ->
                    c.bidInfo?.listener?.sendBidLoss(
                        AdInfo(c.placementId, c.adUnitId, c.sourceId, format = c.format, kind = c.kind),
                        loader.bid,
                        BidLossReason.LOST_TO_HIGHER_BIDDER
                    )
                }
            }
            // The list is cleared whether or not any loss was sent, so the next win only compares
            // bids added after this point.
            worker.pendingBids.clear()
        }
    }

    override fun onBidReady(info: AdInfo?) {
        // Uses the same enabled, started and kind 0x16 gate as onBidWon, but schedules the ready
        // step instead of a new load.
        if (worker.loader.enabled && worker.loader.started && info?.kind == 0x16) {
            GlobalScope.launch(Dispatchers.Main) { SetReadyCoroutine(worker).run() }
        }
    }
}
