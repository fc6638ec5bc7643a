package app.ads

/**
 * What a loader (AdLoader2) tells the one that asked for it: fill, failure, show, click, close, revenue, and the
 * notices its network adapters pass on. Every method does nothing unless overridden; BidResultListener is the
 * engine's own receiver. AdEventCallback, the type BaseAdLoader2 hands its loaders, is this callback.
 */
interface AdLoadCallback {
    fun notifyStarted() {}

    /** A fill: the loader holds a ready ad. */
    fun onBidLoaded(loader: AdLoader2, info: AdInfo?) {}

    /** The fill of a pending load (AdLoader2.onLoadSuccess): the same as onBidLoaded. */
    fun onBidSucceeded(loader: AdLoader2, info: AdInfo?) {
        onBidLoaded(loader, info)
    }

    fun onBidFailed(loader: AdLoader2, info: AdInfo?, code: Int, message: String?) {}

    /** A fill of a loader that was no longer pending (a reload): it is served again. */
    fun onReloaded(loader: AdLoader2) {
        onStrategyReady(loader)
    }

    fun onStrategyReady(loader: AdLoader2) {}

    /** The loader's ad was shown: its bid won. */
    fun onBidWon(loader: AdLoader2, info: AdInfo?) {}

    fun onBidReady(info: AdInfo?) {}

    /** A show failed; the ad stays ready. */
    fun onAdShowFailed(info: AdInfo?) {
        onBidReady(info)
    }

    fun onInfoPrice(message: String, price: Double) {}

    fun onVideoProgress(key: String?, price: Double) {
        onInfoPrice(key ?: "", price)
    }

    fun onReward() {}

    fun onRevenuePaid() {}

    fun onClicked() {}

    fun onClosed() {}

    fun onReady() {}

    fun onInfo(message: String?) {}

    fun onNotice(message: String?) {}

    fun onAdFailed(code: Int) {}

    fun onShowRefresh() {}

    fun onReadyChanged(ready: Boolean) {}

    fun onPriceReceived(price: Double) {}

    fun onPriceAndRank(price: Double, rank: Int) {}

    fun onToponUnready(message: String) {}

    fun onTradplusUnready(message: String) {}

    fun onAutoLoad(autoLoad: Boolean) {}

    fun onStatusCode(code: Int) {}

    // The notices the network adapters' forwarders (CallbackForwarder, ForwardingAdListener, AdCallbackBridge,
    // AdEventAdapter) pass on.
    fun onBidStart(type: Int) {}

    fun onBidStartFlag(flag: Boolean) {}

    fun onBidFailed(source: String?) {}

    fun onBidFailedFlag(flag: Boolean) {}

    fun onBidInfo(info: String?) {}

    fun onSource(source: String?) {}

    fun onSourceFailed(code: Int) {}

    fun onSourceLoaded(source: String?) {}
}
