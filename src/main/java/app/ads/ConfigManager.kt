package app.ads

import util.Prefs

import android.content.Context
import app.network.Backend
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the ad configuration by ad unit id. It is read from the copy stored by the last
 * SaveConfigCoroutine (data0), else from the bundled asset at assetPath, and refreshed from
 * POST /shell/dinit at AdManager.baseUrl.
 */
class ConfigManager {
    var assetPath: String = ""
    val cache = ConcurrentHashMap<String, AdConfigProvider.AdConfigItem>()
    val fetching = AtomicBoolean(false)
    val callbacks = ConcurrentLinkedQueue<Runnable>()

    /** Null while AdManager.baseUrl gives no usable address; SaveConfigCoroutine then saves nothing. */
    val api: InitService? by lazy {
        try {
            retrofit2.Retrofit.Builder()
                .baseUrl(Backend.url(AdManager.baseUrl))
                .client(DbIdService.httpClient())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonHolder.GSON))
                .build()
                .create(InitService::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    fun applyConfig(config: Map<String, AdConfigProvider.AdConfigItem>) {
        cache.clear()
        cache.putAll(config)
    }

    /** Loads the stored copy of the last backend answer, or the bundled asset when there is none. */
    fun loadConfig(context: Context) {
        try {
            val json = Prefs.getString("data0", null)
                ?: context.assets.open(assetPath).bufferedReader().use { it.readText() }
            applyConfig(parseConfig(GsonHolder.GSON.fromJson(json, ConfigResponse2::class.java)))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Starts one backend request at a time; the queued callbacks run after it when notifyListeners. */
    fun requestRemote(context: Context?, notifyListeners: Boolean) {
        if (fetching.compareAndSet(false, true)) {
            GlobalScope.launch(Dispatchers.IO) { SaveConfigCoroutine(this@ConfigManager, context, notifyListeners).run() }
        }
    }

    fun fetchConfig(context: Context, callback: Runnable?) {
        loadConfig(context)
        if (callback != null) {
            callbacks.add(callback)
        }
        requestRemote(context, true)
    }

    companion object {
        /**
         * One item per slot (ad unit) of the answer; a slot's hklq number is its format code (1 banner, 2 inter, 3 native,
         * 4 reward, 5 open), the strategyType of the loader factory that serves it. The slot's waterfall items are
         * ordered by price, then by the weight of their network's provider (providers are named by network code),
         * highest first, and each gets an id, the slot's unit and format. An item's request tag (sent to its network as
         * "rqhb") is its own unit: a TopOn or TradPlus custom adapter bids the ready ad of the app unit that names.
         */
        fun parseConfig(response: ConfigResponse2): Map<String, AdConfigProvider.AdConfigItem> {
            val items = HashMap<String, AdConfigProvider.AdConfigItem>()
            val weights = response.config?.providers.orEmpty().associate { it.name to it.weight }
            var id = 0L
            response.config?.slots?.forEach { slot ->
                items[slot.unitId] = AdConfigProvider.AdConfigItem(slot.priority).apply {
                    adInfos.addAll(slot.items.orEmpty().sortedWith(compareByDescending<AdInfo2> { it.price }
                        .thenByDescending { weights[it.platform.toString()] ?: 0 }))
                    adInfos.forEach { it.id = ++id; it.placementId = slot.unitId; it.requestTag = it.unitId; it.format = slot.priority }
                }
            }
            return items
        }
    }
}
