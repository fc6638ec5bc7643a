/*
 * Serves one ad unit. show() takes an adapter for unitId from the shared ItemCache and removes
 * that adapter from every non-empty list in cache.items. loadAd() hands the request to the
 * LoaderFactory. The hand-off is immediate unless the manager is initialized, the call is not
 * forced and the clock reads minute zero; in that case a background coroutine waits first.
 */
package app.ads

import app.ads2.AdCallback
import app.ads2.AdListener2
import app.ads.AdError2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.random.Random

abstract class BaseAdLoader3<T : AdLoader2>(
    @JvmField val unitId: String,
    val callback: LoaderFactory,
    val cache: ItemCache<T>
) {

    /** unitId, under the name LogAdapter reports its should-show event by. */
    @JvmField val providerId: String = unitId

    abstract fun requestLoad(adUnitId: String)

    fun show(listener: AdCallback): T? {
        val adapter = cache.obtain(unitId)
        if (adapter != null) {
            // Takes the cache lock and then the map lock, in that order, so the removal cannot
            // interleave with other code that holds either lock.
            synchronized(cache) {
                synchronized(cache.items) {
                    cache.items.forEach { entry ->
                        if (entry.value.isNotEmpty()) {
                            entry.value.remove(adapter)
                        }
                    }
                }
            }
        } else {
            // With nothing cached, the listener gets a null ad with error -20007, and null is
            // returned.
            listener.onAdLoaded(null, AdError2(-20007, "ERROR_AD_SHOW_ERROR_NONE"))
        }
        return adapter
    }

    fun loadAd(
        force: Boolean, listener: AdListener2?
    ) {
        val mediatedSdk = AdManager.appName
        // Forced loads, loads before initialization and loads at any minute other than 0 go
        // straight to the factory. For example, 10:00 is delayed but 10:01 is not.
        if (force || !AdManager.initialized || Calendar.getInstance().get(Calendar.MINUTE) != 0) {
            callback.load(unitId, force, listener)
            return
        }
        // On the hour, the load is postponed by a random interval
        GlobalScope.launch(Dispatchers.IO) {
            val random = Random
            // Waits between 2 and 20 minutes (120000 to 1200000 ms). In debug mode the wait is 20
            // to 40 seconds instead.
            val delayTime = random.nextLong(120000L, 1200000L)
            val delayMs = if (AdManager.debugEnabled) {
                random.nextLong(20000L, 40000L)
            } else {
                delayTime
            }
            delay(delayMs)
            callback.load(unitId, force, listener)
        }
    }
}
