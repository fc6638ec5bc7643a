package app.ads

import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred

/**
 * The strategy of a placement whose config is of type 1 (BaseAdLoader2): the same waterfall round as
 * BidAdWorker, over the items of its config, plus the bidding bookkeeping of the placement: the requests of a
 * bidding round (each a DeferredWrapper, completed when its load ended), the server-side bid winners with their
 * load time (expired by TimeoutTask type 0) and the loads it starts through the owner's createAd with a
 * StrategyListener as their callback.
 */
class BidManager(
    config: AdConfigProvider.AdConfigItem,
    loader: BaseAdLoader2<out AdLoader2>
) : BidAdWorker(config, loader) {

    /**
     * A round first asks the server-side bid request (/dbid) for the realtime items; the winner's item is then
     * loaded at its bid price and markup, first among the waterfall when its price is the highest (the others
     * wait for a bid).
     */
    override suspend fun startLoad() {
        val winner = com.google.gson.internal.c_2.getApplicationContext()?.let { BidFetchCoroutine(this, it, null).run() }
        for (item in synchronized(layers) { layers.filter { it.realtime } }) {
            item.bidInfo = winner?.takeIf { it.id == item.id }?.bidInfo
            item.price = item.bidInfo?.price ?: continue
            item.extras = AdInfo2.Extras(item.bidInfo?.bidId ?: "")
        }
        super.startLoad()
    }

    /** Drops the expired loaded ads of the placement (TimeoutTask) and the bid winners older than BID_LIFETIME_MS. */
    fun expireOldEntries() {
        itemCache.removeExpired()
        val now = System.currentTimeMillis()
        val expired = state.loadedAds.filter { now - it.first >= BID_LIFETIME_MS }
        for (entry in expired) {
            // The key registered for the winner goes with it.
            PriceKeyCallback(this, entry).invoke()
        }
        state.loadedAds.removeAll(expired)
        if (state.loadedAds.isNotEmpty()) rescheduleExpiry()
    }

    /** The config under the name the bidding listeners read its mode by. */
    val settings: AdConfigProvider.AdConfigItem get() = config

    /** The waterfall items of the config that are loaded by the networks' own bidding (not the server's). */
    val waterfallItems: List<AdInfo2>
        get() = synchronized(config.adInfos) { config.adInfos.filter { !it.realtime } }

    /** The items a bidding round loads when no server bid is taken: the waterfall items. */
    val fallbackItems: List<AdInfo2> get() = waterfallItems

    /** The realtime items of the round, as the AdInfo a server-side bid request (BidRequestLoader) fills in. */
    val hybridItems: ArrayList<AdInfo>
        get() = synchronized(layers) {
            layers.filter { it.realtime }.mapTo(ArrayList()) { item ->
                AdInfo(item.unitId, item.configId, item.requestTag, item.price, item.format, item.platform, item.platform)
                    .also {
                        it.id = item.id
                        it.placementId = item.placementId
                        it.bidInfo = item.bidInfo
                    }
            }
        }

    /** The requests of the running rounds; each is completed when its load ended (filled or failed). */
    val pendingRequests: MutableList<DeferredWrapper> = RequestList()
    val quotes: MutableList<DeferredWrapper> get() = pendingRequests
    val itemsQ: MutableList<DeferredWrapper> get() = pendingRequests
    val strategyItems: MutableList<DeferredWrapper> get() = pendingRequests

    /** The requests keyed by unit: completed when a load of that unit ended. */
    val readyItems: MutableList<DeferredWrapper> = RequestList()
    val secondaryItems: MutableList<DeferredWrapper> get() = readyItems

    @JvmField
    val state = Bookkeeping()
    val cache: Bookkeeping get() = state
    val loaderCache: Bookkeeping get() = state

    private var expiryTimer: Timer? = null

    /** One request of a bidding round, by the id it was started under; delegate completes when its load ended. */
    open class DeferredWrapper(val requestId: Any) {
        val delegate: CompletableDeferred<Unit> = CompletableDeferred()

        /** Set once every source of the request has answered. */
        @Volatile
        var started: Boolean = false

        /** Still waiting for its load. */
        val active: Boolean get() = delegate.isActive

        /** The id as text: the unit id of a request keyed by unit. */
        val key: String get() = requestId.toString()
    }

    class PendingRequest(requestId: Any) : DeferredWrapper(requestId)

    /** Requests of the rounds: the ended ones leave when a new one comes, so a lookup by id finds the live one. */
    class RequestList : CopyOnWriteArrayList<DeferredWrapper>() {
        override fun add(element: DeferredWrapper): Boolean {
            removeIf { !it.active }
            return super.add(element)
        }
    }

    /**
     * The callback of a load a bidding round starts (Bookkeeping.createLoader sets manager): a fill goes into the
     * owner's ItemCache, where shows take it from, as BidResultListener does; a failure tells the bid it lost.
     * The networks' source notices arrive as onLoadStarted (a source began to bid), onVideoProgress (its price)
     * and onLoadFinished (it failed).
     */
    open class StrategyListener : AdEventCallback {
        @Volatile
        var manager: BidManager? = null

        override fun onBidLoaded(loader: AdLoader2, info: AdInfo?) {
            val owner = manager ?: return
            try {
                owner.itemCache.addItem(owner.placementId, loader)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        override fun onBidFailed(loader: AdLoader2, info: AdInfo?, code: Int, message: String?) {
            loader.config?.bidInfo?.listener?.sendBidLoss(loader.bid, null, BidLossReason.INTERNAL)
        }

        override fun onStrategyReady(loader: AdLoader2) {
            val owner = manager ?: return
            owner.itemCache.addItem(owner.placementId, loader)
        }

        open fun onLoadStarted(key: String?) {}

        open fun onLoadFinished(key: String?) {}

        override fun onSourceLoaded(source: String?) {
            onLoadStarted(source)
        }

        override fun onBidFailed(source: String?) {
            onLoadFinished(source)
        }
    }

    /** The placement's loads and bid winners, under the names the bidding coroutines read them by. */
    inner class Bookkeeping {
        /** Server-side bid winners with the time they were taken (BidFetchCoroutine). */
        val loadedAds: MutableList<Pair<Long, AdInfo>> = CopyOnWriteArrayList()
        val entries: MutableList<Pair<Long, AdInfo>> get() = loadedAds

        /** The loaded ads the cache holds for the placement (live list). */
        fun entriesFor(placementId: String): List<AdLoader2> = itemCache.getOrCreateList(placementId)

        fun getLoaders(placementId: String): List<AdLoader2> = entriesFor(placementId)

        /** A loader of item at price through the owner's createAd; a StrategyListener callback reports to this manager. */
        fun createLoader(item: AdInfo2, price: Double, callback: AdEventCallback): AdLoader2 {
            if (callback is StrategyListener) callback.manager = this@BidManager
            @Suppress("UNCHECKED_CAST")
            return (loader as BaseAdLoader2<AdLoader2>).createAd(item, price, callback)
        }

        fun createRequest(item: AdInfo2, price: Double, callback: AdEventCallback): AdLoader2 =
            createLoader(item, price, callback)
    }

    /** Tells a bid that did not win why (BidFetchCoroutine: the losers of a server-side bid request). */
    fun reportItem(item: AdInfo, reason: BidLossReason) {
        item.bidInfo?.listener?.sendBidLoss(item, null, reason)
    }

    /** Runs expireOldEntries when the oldest bid winner reaches BID_LIFETIME_MS (TimeoutTask type 0). */
    @Synchronized
    fun rescheduleExpiry() {
        expiryTimer?.cancel()
        expiryTimer = null
        val oldest = state.loadedAds.minOfOrNull { it.first } ?: return
        val delay = (oldest + BID_LIFETIME_MS - System.currentTimeMillis()).coerceAtLeast(0L)
        val timer = Timer()
        expiryTimer = timer
        timer.schedule(TimeoutTask(this, 0), delay)
    }

    /**
     * Loads item at price (a floor; -1 for none) through the owner's createAd and suspends until it filled (true,
     * the fill is in the cache) or failed (false).
     */
    suspend fun requestBid(item: AdInfo2, price: Double, closeAutoLoad: Boolean): Boolean =
        suspendCoroutine { cont ->
            val done = AtomicBoolean(false)
            val listener = object : StrategyListener() {
                override fun onBidLoaded(loader: AdLoader2, info: AdInfo?) {
                    super.onBidLoaded(loader, info)
                    if (done.compareAndSet(false, true)) cont.resume(true)
                }

                override fun onBidFailed(loader: AdLoader2, info: AdInfo?, code: Int, message: String?) {
                    super.onBidFailed(loader, info, code, message)
                    if (done.compareAndSet(false, true)) cont.resume(false)
                }
            }
            try {
                state.createLoader(item, price, listener).load("", closeAutoLoad)
            } catch (t: Throwable) {
                t.printStackTrace()
                if (done.compareAndSet(false, true)) cont.resume(false)
            }
        }

    /** A new bid for a loaded entry: its config item, by id (else by unit); false when the config has none. */
    suspend fun requestBid(entry: AdInfo, price: Double, closeAutoLoad: Boolean): Boolean {
        val item = synchronized(config.adInfos) {
            config.adInfos.firstOrNull { it.id == entry.id } ?: config.adInfos.firstOrNull { it.unitId == entry.unitId }
        } ?: return false
        return requestBid(item, price, closeAutoLoad)
    }

    /** A new bid for the unit a request is keyed by (EcpmReporter); false when the config has no such unit. */
    suspend fun requestBid(request: DeferredWrapper, price: Double, closeAutoLoad: Boolean): Boolean {
        val item = synchronized(config.adInfos) { config.adInfos.firstOrNull { it.unitId == request.key } }
            ?: return false
        return requestBid(item, price, closeAutoLoad)
    }

    companion object {
        /** How long a server-side bid winner is kept: a fill's lifetime (AdLoader2.timeoutMs), 50 minutes. */
        const val BID_LIFETIME_MS = 3_000_000L

        /** Suspends until every request of the running rounds has ended (SuspendCallContinuation). */
        @JvmStatic
        suspend fun waitForReady(manager: BidManager) {
            for (request in manager.pendingRequests.toList() + manager.readyItems.toList()) {
                request.delegate.await()
            }
        }

        /** Drops the key registered for a bid of the placement (PriceKeyCallback: an expired winner). */
        @JvmStatic
        fun assertBidState(manager: BidManager, placementId: String, key: String) {
            RemoveEntryAction(manager, placementId, key).invoke()
        }
    }
}

/** BidManager's request and listener types under the names their users read them by. */
typealias DeferredWrapper = BidManager.DeferredWrapper
typealias StrategyListener = BidManager.StrategyListener

/** A round's "ready" notice completes the first request the predicate matches (FindAndShowAction). */
internal typealias StartLoadAction = FindAndShowAction

/** The registration of a bid's price key (EventRegistrationAction), under the name PricedLoadCallback uses. */
typealias AssertBidState = EventRegistrationAction

/** The registry of bid keys: AdCache2's shared list, which EventRegistrationAction registers into. */
typealias BidKeyRegistry = AdCache2

/** BestAdSelector's load callback: a priced StrategyListener that resumes with the best price and the request id. */
fun BidLoadCallback(
    manager: BidManager,
    item: AdInfo2,
    continuation: kotlin.coroutines.Continuation<Pair<Double, Any?>?>,
    requestId: String
): BidManager.StrategyListener = manager.pricedLoadCallback(item, continuation, requestId)
