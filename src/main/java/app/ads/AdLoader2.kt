/*
 * Base for one ad source's loader: load() waits for the platform adapter's initialization, builds
 * the request map, hands it to requestAd for the subclass to send and arms a load timeout, and the
 * subclass then reports back through onLoadSuccess or failLoad. state moves from OM_NONE to
 * OM_PENDING once initialization succeeds, then to OM_SUCCESS or OM_FAILED, and failLoad acts only
 * while pending. After a fill, the show, click, close, reward and revenue events report to
 * AdReporter or AdGlobals.eventCallback, then call the load listener on the calling thread and the
 * show callback on the main thread. One AdInfo object is shared by adData, adInfo, bidInfo and
 * lastError, so a change through any of them shows through all.
 */
package app.ads

import util.Prefs

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.JsonObject
import com.google.gson.internal.c_2
import com.google.gson.internal.j_2
import java.util.HashMap
import java.util.Timer
import java.util.UUID
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads.AdInfo
import app.ads.AdInfo2
import app.ads2.AdCallback

abstract class AdLoader2 {

    @JvmField val info: AdInfo2?
    val bidPrice: Double
    @JvmField val listener: AdLoadCallback?
    @JvmField var callback: AdCallback? = null
    /**
     * The show callback under the name the show managers (adsdk2) hand it over by: the waterfall loaders and
     * AdLoadTask keep a field `callback` of their own for the load notices their forwarders pass on, which hides
     * this one.
     */
    var showCallback: AdCallback? get() = callback; set(value) { callback = value }
    /**
     * failLoad and onLoadSuccess read this to tell a first answer from a later one. load sets it
     * to OM_PENDING only after initialization succeeds.
     */
    @JvmField var state: LoadState = LoadState.OM_NONE
    var startTime: Long = 0L
    @JvmField
    var timeoutMs: Long = 3000000L
    /**
     * Zero until the first onLoadSuccess. isExpired treats zero as never filled, and onClick
     * measures its time since fill from it.
     */
    var lastFillTime: Long = 0L
    /**
     * Zero until onShow. onClick and onClose subtract it from now, so before any show their
     * durations come out as the whole epoch time.
     */
    var showTime: Long = 0L
    /**
     * This is the delay before LoadTimeoutTask fires on a load still pending after requestAd
     * returns.
     */
    val readyTimeoutMs: Long = 20000L
    val pollIntervalMs: Long = 5000L
    /**
     * The load timeout. onLoadSuccess, failLoad and onInitFailed cancel and clear it, and it is
     * also cancelled before each new one is armed.
     */
    var timeoutTimer: Timer? = null
    /** The refresh timer of the shown ad, under the field name the show coroutines set. */
    @JvmField var timer: Timer? = null
    var refreshTimer: Timer? get() = timer; set(value) { timer = value }
    /**
     * Fixed for the loader's life and sent as text with every revenue and show report.
     */
    val requestId: UUID = UUID.randomUUID()
    @JvmField val adData: AdInfo
    /** adData, under the name the show results read it by. */
    @JvmField val adInfo: AdInfo
    /** adData again, under the name the forwarders (AdCallbackBridge) read the bid by. */
    @JvmField val bidInfo: AdInfo
    /** adData once more, under the name the click job (LoadCoroutine) hands the show callback. */
    @JvmField val lastError: AdInfo
    /** The waterfall item this loader loads (ItemCache, BidResultListener) and the bid it made. */
    val config: AdInfo2? get() = info
    val bid: AdInfo get() = adData

    constructor(
        adInfo: AdInfo2?,
        price: Double,
        loadCallback: AdLoadCallback?
    ) {
        this.info = adInfo
        this.bidPrice = price
        this.listener = loadCallback
        // Each missing field of adInfo falls back to an empty string or zero. The item's platform
        // is passed for both of the last two arguments.
        val initialData = AdInfo(
            adInfo?.unitId ?: "",
            adInfo?.configId ?: 0L,
            adInfo?.requestTag ?: "",
            adInfo?.price ?: 0.0,
            adInfo?.format ?: 0,
            adInfo?.platform ?: 0,
            adInfo?.platform ?: 0
        )
        // The same object goes into all four fields.
        this.adData = initialData
        this.adInfo = initialData
        this.bidInfo = initialData
        this.lastError = initialData
        if (adInfo != null) {
            if (adInfo.format == 5) {
                if (adInfo.platform == 4) {
                    timeoutMs = 13800000L
                }
            }
        }
    }

    /**
     * Writes the new price to both the waterfall item and the shared bid record, so later reports
     * and the item agree.
     */
    fun updatePrice(price: Double) {
        info?.price = price
        adData.price = price
    }

    /**
     * The listener hears first, on the calling thread. The callback is read only when the
     * main-thread coroutine runs, so a callback set in between is the one told.
     */
    fun notifyReward(value: Int) {
        listener?.onReward()
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onReward(this@AdLoader2, value)
        }
    }

    /**
     * Cost is in whole seconds by integer division: a start 2500 ms ago gives 2. Outside
     * OM_PENDING (already failed, already succeeded or never started) only the timer is stopped,
     * so a late timeout after a fill does not fail the loader.
     */
    fun failLoad(code: Int, message: String?) {
        timeoutTimer?.cancel()
        timeoutTimer = null
        if (state == LoadState.OM_PENDING) {
            val cost = (System.currentTimeMillis() - startTime) / 1000
            AdReporter.reportLoad(cost, 0, adData)
            state = LoadState.OM_FAILED
            listener?.onBidFailed(this, adData, code, message)
        }
    }

    /** TimeoutTask's name for onShowFailed (a show that timed out). */
    fun onError(code: Int, message: String?) = onShowFailed(code, message)

    /** The show coroutines' show failure (-20012 when the adapter cannot show): onShowFailed. */
    fun showError(code: Int, message: String?) = onShowFailed(code, message)

    fun reportShowError(code: Int, message: String?) = onShowFailed(code, message)

    /**
     * Before a show arms its timer (the show coroutines then set a new one into timer): the timer of the earlier
     * show is stopped.
     */
    open fun resetState() = cancelRefreshTimer()

    fun start() = cancelRefreshTimer()

    fun prepare() = cancelRefreshTimer()

    /** LoadTimeoutTask's name for failLoad. */
    fun reportError(code: Int, message: String?) = failLoad(code, message)

    /**
     * The price networks 6 and 11 (Pangle, Meta: no paid event) report with their impression: the shown ad's
     * estimated revenue, which tells the show callback of the show.
     */
    fun reportPrice(price: Double) = onEstimatedRevenue(price)

    /**
     * Passes only key and price on, to the listener's onVideoProgress, where a bidding round
     * raises its best price and counts the source as answered.
     */
    fun reportPrice(key: String?, extra: String?, price: Double, index: Int) {
        listener?.onVideoProgress(key, price)
    }

    /**
     * With no adapter for the platform, the load fails at once with -10003. With an initialized
     * adapter it requests right away. Otherwise it queues on the adapter's listeners and starts
     * initialization unless one is already running, so waiting loads share one initialization.
     */
    fun load(extra: String = "", closeAutoLoad: Boolean = false) {
        val adInfo = info
        // A null item, or a null result for its platform, takes the -10003 branch.
        val platformAdapter = if (adInfo != null) j_2.a(adInfo.platform) else null
        if (platformAdapter != null) {
            val initListener = object : InitListener {
                override fun onInitSuccess() {
                    val loader = this@AdLoader2
                    val pending = LoadState.OM_PENDING
                    // Pending must be set before any failure below, since failLoad reports only
                    // from OM_PENDING.
                    loader.state = pending
                    val context = c_2.getApplicationContext()
                    val available: Boolean
                    if (context != null) {
                        available = try {
                            val connectivityManager =
                                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetworkInfo = connectivityManager.activeNetworkInfo
                            activeNetworkInfo?.isAvailable ?: false
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    } else {
                        available = false
                    }
                    // No context, no active network, or an exception while asking all count as
                    // offline. That gives failLoad(-10001) with startTime just set, so the
                    // reported cost is 0.
                    if (!available) {
                        loader.startTime = System.currentTimeMillis()
                        loader.failLoad(-10001, "ERROR_NO_NETWORK")
                    } else {
                        loader.startTime = System.currentTimeMillis()
                        // The first three keys are always present, empty unless filled below.
                        val map = HashMap<String, Any>()
                        map["HWu6lSHh"] = ""
                        map["dq8XzB3I"] = ""
                        map["B9F5rjj6A"] = ""
                        val requestInfo = loader.info
                        val extrasValue = requestInfo?.extras?.value
                        if (extrasValue != null) {
                            map["HWu6lSHh"] = extrasValue
                        }
                        val price = loader.bidPrice
                        // A positive bid fills the two price keys: 0.0123 gives ceil(1.23) = 2,
                        // sent as "2", plus "0.0123". A bid of zero or less leaves both empty.
                        if (price > 0.0) {
                            map["dq8XzB3I"] = ceil(100 * price).toInt().toString()
                            map["B9F5rjj6A"] = price.toString()
                        }
                        // Only platform 6 gets the whole item in the map.
                        if (requestInfo != null && requestInfo.platform == 6) {
                            map["ad_info"] = requestInfo
                        }
                        if (requestInfo != null) {
                            val requestTag = requestInfo.requestTag
                            // Without a tag neither key is sent, and a tag with no known strategy
                            // is sent with "0".
                            if (requestTag != null) {
                                map["rqhb"] = requestTag
                                val strategy = AdGlobals.findStrategy(requestTag)
                                map["strategy"] = strategy?.id ?: "0"
                            }
                        }
                        // Blank extras are not sent
                        val tag = if (extra.trim().isNotEmpty()) extra else null
                        // A non-blank extra is sent as given, untrimmed.
                        if (tag != null) {
                            map["zbkd"] = tag
                        }
                        if (closeAutoLoad) {
                            map["close_auto_load"] = true
                        }
                        // requestAd may answer synchronously through onLoadSuccess or failLoad,
                        // which move state off pending. The timer is armed only if the load is
                        // still pending, with any earlier one cancelled first.
                        loader.requestAd(map)
                        if (loader.state == pending) {
                            loader.timeoutTimer?.cancel()
                            loader.timeoutTimer = null
                            val timer = Timer()
                            loader.timeoutTimer = timer
                            // Fires after 20000 ms unless onLoadSuccess or failLoad cancels it
                            // first.
                            timer.schedule(LoadTimeoutTask(loader), loader.readyTimeoutMs)
                        }
                    }
                }

                // An initialization failure never reaches OM_PENDING, so it notifies directly with
                // -10002 instead of going through failLoad.
                override fun onInitFailed(message: String?) {
                    val loader = this@AdLoader2
                    loader.timeoutTimer?.cancel()
                    loader.timeoutTimer = null
                    loader.state = LoadState.OM_FAILED
                    loader.listener?.onBidFailed(loader, loader.adData, -10002, message)
                }
            }
            if (platformAdapter.isInitialized()) {
                initListener.onInitSuccess()
            } else {
                // The listener is registered before initialization starts, so a result reported
                // synchronously still reaches this loader.
                platformAdapter.listeners.add(initListener)
                val currentState = platformAdapter.initState
                val initializing = AdAdapter.InitState.INITIALIZING
                // Only a loader that finds no initialization running starts one; the others just
                // wait on the listener list.
                if (currentState != initializing) {
                    platformAdapter.initState = initializing
                    try {
                        platformAdapter.initialize(ListenerBridge(platformAdapter))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // A throwing initialize is reported as a failed result carrying the
                        // exception's message.
                        platformAdapter.onInitResult(false, e.message)
                    }
                }
            }
        } else {
            // With no adapter the load fails without going pending, so failLoad's pending check is
            // bypassed.
            timeoutTimer?.cancel()
            timeoutTimer = null
            state = LoadState.OM_FAILED
            listener?.onBidFailed(this, adData, -10003, "ERROR_NOT_SUPPORTED_PLATFORM")
        }
    }

    /** Sends the request; each kind of loader does it under its own name (one of the three below). */
    open fun requestAd(params: HashMap<String, Any>) {
        // All three hooks run in this order, and the ones not overridden do nothing.
        startLoad(params)
        loadAd(params)
        loadWithParams(params)
    }

    open fun startLoad(params: HashMap<*, *>) {}

    open fun loadAd(params: HashMap<*, *>) {}

    open fun loadWithParams(params: HashMap<*, *>) {}

    /**
     * The loaders' own expiry checks, which may also release what an expired loader holds; each kind overrides one.
     * Without an override they are isExpired.
     */
    open fun tryRelease(): Boolean = isExpired()

    open fun checkTimeout(): Boolean = isExpired()

    open fun tryCloseSession(): Boolean = isExpired()

    open fun checkAndRelease(): Boolean = isExpired()

    /**
     * Stores the paid network and value on the shared record and reports it, with flag 1 only for
     * a realtime item on platform 4. It then notifies the listener and, on main, the callback.
     */
    fun onRevenue(revenue: RevenueInfo) {
        val o = adData
        val network = revenue.network
        o.network = network
        o.price = revenue.value
        val platform = o.platform
        val id = requestId
        val adInfo = info
        if (platform == 4 && adInfo != null && adInfo.realtime) {
            AdReporter.reportRevenue(id.toString(), 1, o)
        } else {
            AdReporter.reportRevenue(id.toString(), 0, o)
        }
        // Only for platform 4 and network 4 is the unit's moving average updated. It is loaded
        // from Prefs on first use, or created and saved, then cached, and info.price becomes the
        // new average.
        if (platform == 4 && network == 4 && adInfo != null) {
            val value = revenue.value
            val cache = EcpmCache.cache
            val unitId = adInfo.unitId
            var average = cache[unitId]
            if (average == null) {
                // Restore the stored average for this unit, if any
                average = if (c_2.getApplicationContext() != null) {
                    val key = "SNRwbkOA$unitId"
                    val stored = Prefs.getString(key, null)
                    val json = stored ?: ""
                    // Without stored text the JSON is an empty string, for which Gson returns
                    // null, so a fresh average is made and saved below.
                    GsonHolder.GSON.fromJson(json, EcpmCache.MovingAverage::class.java)
                } else {
                    null
                }
                if (average == null) {
                    average = EcpmCache.MovingAverage(unitId)
                    EcpmCache.saveEcpm(unitId, average)
                }
                cache[unitId] = average
            }
            // The item's price becomes the new average, while adData keeps the raw paid value
            // reported above.
            adInfo.price = average.update(value)
        }
        listener?.onRevenuePaid()
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onPaid(this@AdLoader2, revenue)
        }
    }

    /**
     * Unlike onRevenue, this always reports with flag 0 and updates no average, and the callback
     * gets the plain price.
     */
    fun onEstimatedRevenue(value: Double) {
        val o = adData
        o.price = value
        AdReporter.reportRevenue(requestId.toString(), 0, o)
        listener?.onRevenuePaid()
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onPricePaid(this@AdLoader2, value)
        }
    }

    /**
     * Stops the refresh timer, reports the show with flag 0, then tells the listener and, on main,
     * the show callback.
     */
    fun onShowFailed(code: Int, message: String?) {
        cancelRefreshTimer()
        AdReporter.reportShow(requestId.toString(), 0, adData)
        listener?.onAdShowFailed(adData)
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onShowFailed(this@AdLoader2, code, message)
        }
    }

    /**
     * Like the constructor, this only raises timeoutMs, here for formatCode 5; any other network
     * leaves the current value.
     */
    fun updateNetwork(network: Int) {
        val o = adData
        o.network = network
        if (o.formatCode == 5) {
            if (network == 4) {
                timeoutMs = 13800000L
            }
        }
    }

    /**
     * Example: a fill at time T with the default timeout is expired from T + 3000000 ms on. Before
     * any fill it never is.
     */
    open fun isExpired(): Boolean {
        val fillTime = lastFillTime
        if (fillTime > 0L) {
            val time = System.currentTimeMillis()
            if (time - fillTime >= timeoutMs) {
                return true
            }
        }
        return false
    }

    /**
     * Records the click in AdGlobals and sends an ad_click event with the times since show and
     * since fill. Within 2500 ms of the show it also sends a second ad_show_click event, then
     * notifies the listener and the callback.
     */
    fun onClick() {
        val sinceShow = System.currentTimeMillis() - showTime
        AdGlobals.lastClickTime = System.currentTimeMillis()
        val o = adData
        AdGlobals.lastClickedAd = o
        val sinceFill = System.currentTimeMillis() - lastFillTime
        val currentTimeMillis = System.currentTimeMillis()
        val sessionId = AdGlobals.sessionId
        val configId = o.configId
        val label = o.label
        val network = o.network
        val event = JsonObject()
        event.addProperty("t8ki", "ad_click")
        event.addProperty("timestamp", currentTimeMillis)
        event.addProperty("d0ey", sessionId)
        event.addProperty("q3ax", configId)
        val platform = o.platform
        event.addProperty("e7ip", platform)
        val format = o.formatCode
        event.addProperty("iox6", format)
        // The format is written under two keys.
        event.addProperty("g793", format)
        event.addProperty("wjbk", label)
        event.addProperty("r3q0", network)
        val requestTag = o.requestTag
        event.addProperty("rqhb", AdReporter.encodeTag(requestTag))
        event.addProperty("iqfx", sinceShow)
        event.addProperty("g4wa", sinceFill)
        AdGlobals.eventCallback?.onJsonReceived(event)
        // Clicks shortly after the ad was shown are also reported separately
        if (sinceShow < 2500L) {
            val clickTime = System.currentTimeMillis()
            val clickSessionId = AdGlobals.sessionId
            val clickLabel = o.label
            val clickNetwork = o.network
            val click = JsonObject()
            click.addProperty("t8ki", "ad_show_click")
            click.addProperty("timestamp", clickTime)
            click.addProperty("d0ey", clickSessionId)
            click.addProperty("q3ax", o.configId)
            click.addProperty("e7ip", platform)
            click.addProperty("iox6", format)
            click.addProperty("g793", format)
            click.addProperty("wjbk", clickLabel)
            click.addProperty("r3q0", clickNetwork)
            click.addProperty("rqhb", AdReporter.encodeTag(requestTag))
            click.addProperty("rlui", sinceShow)
            AdGlobals.eventCallback?.onJsonReceived(click)
        }
        listener?.onClicked()
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onClicked(this@AdLoader2)
        }
    }

    /**
     * Sends ad_close with the time since onShow, then notifies the listener and, on main, the
     * callback.
     */
    fun onClose() {
        val shownFor = System.currentTimeMillis() - showTime
        val event = JsonObject()
        event.addProperty("t8ki", "ad_close")
        event.addProperty("timestamp", System.currentTimeMillis())
        event.addProperty("d0ey", AdGlobals.sessionId)
        val o = adData
        event.addProperty("q3ax", o.configId)
        event.addProperty("e7ip", o.platform)
        val format = o.formatCode
        event.addProperty("iox6", format)
        event.addProperty("g793", format)
        event.addProperty("wjbk", o.label)
        event.addProperty("r3q0", o.network)
        event.addProperty("rqhb", AdReporter.encodeTag(o.requestTag))
        event.addProperty("close_time", shownFor)
        AdGlobals.eventCallback?.onJsonReceived(event)
        listener?.onClosed()
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onClosed(this@AdLoader2)
        }
    }

    /**
     * Any fill stops the load timeout and starts the expiry clock. Only a fill while pending
     * counts as a bid success; a later one (after a failure, a timeout or an earlier fill) goes to
     * onReloaded.
     */
    fun onLoadSuccess() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        val cost = (System.currentTimeMillis() - startTime) / 1000
        AdReporter.reportLoad(cost, 1, adData)
        lastFillTime = System.currentTimeMillis()
        val previous = state
        val pending = LoadState.OM_PENDING
        val listener = listener
        if (previous == pending) {
            state = LoadState.OM_SUCCESS
            listener?.onBidSucceeded(this, adData)
        } else {
            state = LoadState.OM_SUCCESS
            listener?.onReloaded(this)
        }
    }

    /**
     * showTime is set first so that clicks and closes measure from this show. Then the earlier
     * refresh timer is stopped, the show is reported with flag 1 and the listener is told the bid
     * won.
     */
    fun onShow() {
        showTime = System.currentTimeMillis()
        cancelRefreshTimer()
        AdReporter.reportShow(requestId.toString(), 1, adData)
        listener?.onBidWon(this, adData)
        GlobalScope.launch(Dispatchers.Main) {
            callback?.onShown(this@AdLoader2)
        }
    }

    /**
     * Goes through refreshTimer, which reads and writes the timer field.
     */
    fun cancelRefreshTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
    }
}
