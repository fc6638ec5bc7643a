package app.ads

import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.ArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The strategy of a placement whose config is not of type 1 (BaseAdLoader2): it loads the placement's waterfall
 * items (layers) one after the other through the owning loader's createAd, with a BidResultListener as their
 * callback, until one fills or all failed. A fill goes into the owner's ItemCache, where shows take it from.
 */
open class BidAdWorker(
    @JvmField val config: AdConfigProvider.AdConfigItem,
    @JvmField val loader: BaseAdLoader2<out AdLoader2>
) : AdAdapterBase(config.type) {

    val placementId: String get() = loader.placementId

    /** The owner, under the name the failure report reads it by. */
    val holder: BaseAdLoader2<out AdLoader2> get() = loader

    @Suppress("UNCHECKED_CAST")
    val itemCache: ItemCache<AdLoader2>
        get() = loader.registry as ItemCache<AdLoader2>

    /** Loaders that filled with a bid: when one is shown, the others are told they lost. */
    val pendingBids: MutableList<AdLoader2> = ArrayList()

    @Volatile
    var bestPrice: Double = 0.0

    @JvmField
    var toponListener: ToponNotify? = null
    @JvmField
    var strategy1Listener: ToponStrategy1Notify? = null
    @JvmField
    var tradplusListener: TradplusBidNotify? = null

    @JvmField
    val readyer = Readyer()

    /** The items of the placement's current config (BaseAdLoader2 sets them before each round). */
    protected val layers = ArrayList<AdInfo2>()
    /** The items a running round has started, so dispatch starts each once. */
    private val startedItems = HashSet<AdInfo2>()
    @Volatile
    private var round: CompletableDeferred<Unit>? = null

    /** Whether the worker has a price to show with (set by BidResultListener's notices). */
    class Readyer {
        @Volatile
        private var flag: Boolean = false

        fun isReady(): Boolean = flag

        fun setReady(value: Boolean) {
            flag = value
        }
    }

    override fun setLayers(layers: ArrayList<*>) {
        synchronized(this.layers) {
            this.layers.clear()
            for (item in layers) {
                if (item is AdInfo2) this.layers.add(item)
            }
        }
    }

    override fun isReady(): Boolean = itemCache.countValid(placementId) > 0

    /** The price of the best loaded ad the placement holds, or null when it holds none. */
    private fun readyPrice(): Double? = itemCache.obtain(placementId)?.config?.price

    // A custom TopOn/TradPlus adapter bidding for this placement gets the price of its loaded ad at once.
    override fun setToponListener(toponNotify: ToponNotify) {
        toponListener = toponNotify
        readyPrice()?.let { toponNotify.onC2SSuccess(it) }
    }

    override fun setToponStrategyListener(toponStrategy1Notify: ToponStrategy1Notify) {
        strategy1Listener = toponStrategy1Notify
        readyPrice()?.let { toponStrategy1Notify.onC2SSuccess(it) }
    }

    override fun setTradplusBidListener(tradplusBidNotify: TradplusBidNotify) {
        tradplusListener = tradplusBidNotify
        readyPrice()?.let { tradplusBidNotify.onC2SSuccess(it) }
    }

    /** Suspends until the round ends (a fill, or every item failed), at most ROUND_TIMEOUT_MS. */
    override suspend fun startLoad() {
        // Highest price first (a real-time item only with its bid); the config's order stays among equal prices.
        val pending: MutableList<AdInfo2> = synchronized(layers) { ArrayList(layers.filter { !it.realtime || it.bidInfo != null }.sortedByDescending { it.price }) }
        if (pending.isEmpty()) {
            return
        }
        val done = CompletableDeferred<kotlin.Unit>()
        round = done
        synchronized(startedItems) { startedItems.clear() }
        readyer.setReady(false)
        dispatch(pending)
        withTimeoutOrNull(ROUND_TIMEOUT_MS) { done.await() }
        round = null
    }

    /** Starts the first item of the round's pending list that was not started yet. */
    open fun dispatch(pending: MutableList<AdInfo2>) {
        val next = synchronized(pending) {
            synchronized(startedItems) { pending.firstOrNull { startedItems.add(it) } }
        } ?: return
        try {
            @Suppress("UNCHECKED_CAST")
            val owner = loader as BaseAdLoader2<AdLoader2>
            val ad = owner.createAd(next, next.price, BidResultListener(this, pending))
            ad.load()
        } catch (t: Throwable) {
            t.printStackTrace()
            synchronized(pending) { pending.remove(next) }
            if (pending.isEmpty()) finish() else dispatch(pending)
        }
    }

    /** Ends the running round. */
    open fun finish() {
        round?.complete(kotlin.Unit)
    }

    /** The worker is ready once a loaded ad waits in the cache. */
    open fun checkReady() {
        if (isReady()) {
            readyer.setReady(true)
        }
    }

    companion object {
        const val ROUND_TIMEOUT_MS = 60_000L

        @JvmStatic
        fun markReady(worker: BidAdWorker) {
            worker.readyer.setReady(true)
        }
    }
}
