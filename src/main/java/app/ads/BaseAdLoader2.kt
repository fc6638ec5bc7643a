/*
 * Drives ad loading for one placement through coroutines and a retry timer. setAutoLoad and showAd
 * mark the loader started and launch loadAdCoroutine on the IO dispatcher. That coroutine admits
 * one load at a time through the loading flag, picks or reuses a strategy worker from the cached
 * config, and ends in finishLoad. finishLoad clears loading, posts a result or failure coroutine
 * on Main and, while started and enabled, arms a 30-second TimeoutTask. destroy clears started and
 * cancels that timer, and the filter registered in init relaunches a load when an item of a type
 * other than 22 is reported.
 */
package app.ads

import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.Timer
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads.AdInfo2
import app.ads2.AdListener2

@Suppress("SpellCheckingInspection")
abstract class BaseAdLoader2<T : AdLoader2>(
    @JvmField val placementId: String,
    @JvmField val registry: ItemCache<T>
) : AdInstance {
    
    /**
     * Set by showAd and cleared by loadAd; it gates the filter's reload and the retry timer, and
     * isLoaded reports it.
     */
    var enabled = false
    /**
     * Cleared when each load starts; when it is set, finishLoad treats a failure as ready and
     * runStrategies relaunches the load.
     */
    @Volatile
    var retryNeeded = false
    /** The listener of the show that asked for the load (ReleaseAdCoroutine, AdShowTask, FailCoroutine read it). */
    @JvmField
    var adSource: AdListener2? = null
    var listener: AdListener2? get() = adSource; set(value) { adSource = value }
    /**
     * Only setAutoLoad sets this and only destroy clears it; loadAdCoroutine returns at once while
     * it is false.
     */
    @Volatile
    var started = false
    /**
     * Taken by compareAndSet in loadAdCoroutine so that only one load runs; finishLoad releases
     * it.
     */
    val loading = AtomicBoolean(false)
    /**
     * Cleared when a load starts and set by finishLoad; isShowing reports it.
     */
    val ready = AtomicBoolean(false)
    val lock = Any()
    val pendingAds = ArrayList<Pair<Double, T>>()
    var retryTimer: Timer? = null
    @Volatile
    var strategy: AdAdapterBase? = null
    var pollTimer: Timer? = null

    companion object {
        private const val DEFAULT_POLL_INTERVAL = 30000L

        /**
         * loadAdCoroutine run on the given continuation (LoadContinuation resumes the load through it): the
         * load's result, or COROUTINE_SUSPENDED while it waits.
         */
        @JvmStatic
        fun loadAndSchedule(loader: BaseAdLoader2<*>, retry: Boolean, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            (suspend { loader.loadAdCoroutine(retry) }).startCoroutineUninterceptedOrReturn(continuation)
    }
    
    init {
        // The filter is keyed by placementId, so a later loader for the same id replaces it in
        // registry.conditions.
        registry.conditions.put(placementId, object : ItemCache.ItemFilter {
            override fun accepts(adType: Int): Boolean {
                // 类型 22 不触发重新加载
                if (enabled && started && adType != 22) {
                    GlobalScope.launch(Dispatchers.Main) {
                        launchLoad(true)
                    }
                    return true
                }
                return false
            }
        })
    }

    abstract fun createAd(info: AdInfo2, price: Double, callback: AdEventCallback): T
    
    /**
     * Disables and stops the loader without starting any load.
     */
    override fun loadAd() {
        enabled = false
        destroy()
    }

    override fun setAutoLoad(auto: Boolean) {
        // started is set under lock so it cannot interleave with destroy or with finishLoad
        // re-arming the timer.
        synchronized(lock) {
            started = true
            launchLoad(auto)
        }
    }

    override fun isLoaded(): Boolean = enabled

    override fun setStrategy1Listener(listener: ToponStrategy1Notify) {
        strategy?.setToponStrategyListener(listener)
    }

    override fun destroy() {
        synchronized(lock) {
            started = false
            retryTimer?.cancel()
            retryTimer = null
        }
    }

    override fun isReady(): Boolean = started

    override fun setToponListener(listener: ToponNotify) {
        strategy?.setToponListener(listener)
    }

    override fun isShowing(): Boolean = ready.get()

    override fun showAd(enable: Boolean, adListener: AdListener2?) {
        enabled = enable
        listener = adListener
        setAutoLoad(false)
    }

    override fun setTradplusListener(listener: TradplusBidNotify) {
        strategy?.setTradplusBidListener(listener)
    }

    /**
     * 启动异步加载任务
     */
    fun launchLoad(retry: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            loadAdCoroutine(retry)
        }
    }

    /**
     * 执行广告加载逻辑
     */
    suspend fun loadAdCoroutine(retry: Boolean) {
        if (!started) {
            return
        }
        // A concurrent call loses here: a non-retry caller gets ReleaseAdCoroutine on Main, and a
        // retry is dropped.
        if (!loading.compareAndSet(false, true)) {
            if (!retry) {
                GlobalScope.launch(Dispatchers.Main, block = ReleaseAdCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
            }
            return
        }

        retryTimer?.cancel()
        retryTimer = null
        ready.set(false)
        retryNeeded = false

        // AdShowTask is posted on Main before the config is read.
        GlobalScope.launch(Dispatchers.Main, block = AdShowTask(this, null) as suspend CoroutineScope.() -> Unit)

        try {
            val cache = AdConfigStore.getCachedAd(placementId)
            // With no cached config, finishLoad(true, false) reports a failure unless retryNeeded
            // is set.
            if (cache == null) {
                finishLoad(true, false)
                return
            }

            // The existing worker is kept only while its type matches the config; type 1 builds a
            // BidManager and any other type a BidAdWorker.
            val worker = strategy?.takeIf { it.type == cache.type } 
                ?: if (cache.type == 1) BidManager(cache, this) else BidAdWorker(cache, this)
            
            strategy = worker
            registry.removeExpired()

            val adInfos = ArrayList<AdInfo2>().apply { 
                cache.adInfos?.let { addAll(it) } 
            }
            
            worker.setLayers(adInfos)

            if (!worker.isReady()) {
                runStrategies(adInfos)
            } else {
                // A non-retry load reports through LoadResultCoroutine, because ready is true; a
                // retry reports nothing and only re-arms the timer.
                finishLoad(!retry, true)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            finishLoad(true, false)
        }
    }

    /**
     * 处理加载完成回调和状态更新
     */
    fun finishLoad(fail: Boolean, ready: Boolean) {
        try {
            // For example, finishLoad(true, false) posts FailCoroutine when retryNeeded is false
            // and LoadResultCoroutine when it is true.
            val isReady = retryNeeded || ready
            loading.set(false)
            this.ready.set(true)
            
            if (fail) {
                if (isReady) {
                    GlobalScope.launch(Dispatchers.Main, block = LoadResultCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    GlobalScope.launch(Dispatchers.Main, block = FailCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        try {
            // The timer is re-armed only while started, and only when enabled, replacing any
            // earlier timer with one that fires after 30000 ms.
            synchronized(lock) { if (started) {
                retryTimer?.cancel()
                retryTimer = null
                
                if (enabled) {
                    retryTimer = Timer()
                    retryTimer?.schedule(TimeoutTask(this, 1), DEFAULT_POLL_INTERVAL)
                }
            } }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 执行策略加载流程
     */
    suspend fun runStrategies(adInfos: ArrayList<AdInfo2>) {
        if (adInfos.isEmpty()) {
            finishLoad(true, false)
            return
        }

        strategy?.startLoad()
        // Computed before finishLoad, which releases loading so that the relaunch below can pass
        // its compareAndSet.
        val needRetry = retryNeeded && enabled && strategy?.isReady() == false
        finishLoad(true, false)

        if (needRetry) {
            launchLoad(true)
        }
    }
}
