/*
 * Holds process-wide ad state as mutable singleton fields and serves cached ad configuration
 * entries by key. getCachedAd fills an empty ConfigManager cache, first from local storage and
 * then remotely. It then resolves the app version and triggers a refresh when that version differs
 * from the stored one or the last fetch is older than three hours. The entry is read from the
 * cache right after any refresh is started, so a refresh launched on the IO dispatcher is not
 * awaited.
 */
package app.ads

import util.Prefs

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import app.ads2.JsonCallback
import app.ads.AdConfigProvider
import app.ads.AdIdentity
import app.ads.DeviceInfo as AppVersion
import com.google.gson.internal.c_2
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AdManager {
    val adCache = HashMap<String, BaseAdLoader2<*>>()
    var initialized = false
    @JvmField var settings: JsonCallback? = null
    /** AnyThink's app id and key (AnythinkSdkInitializer), Pangle's app id (status, PagInitTask). */
    @JvmField var tracker: AdPairConfig? = null
    /** TradPlus's app id (TradPlusAdapter). */
    @JvmField var adUnitInfo: AdUnitId? = null
    /**
     * Alias property: reads and writes go straight to adUnitInfo, so both names always see the
     * same value.
     */
    var eventReporter: AdUnitId? get() = adUnitInfo; set(value) { adUnitInfo = value }
    @JvmField var status: AdPairConfig? = null
    @JvmField var appName: String = ""
    @JvmField var channel: String = ""
    var versionName: String = ""
    var region: String = ""
    var baseUrl: String = ""
    var debugEnabled: Boolean = false
    var userId: String = ""
    var sessionId: String = ""
    var lastFetchTime: Long = 0
    var currentKey: String = ""
    var configData: AdInfo? = null
    var pendingKey: String = ""
    var configStore: ConfigManager? = null
    /** Set once Polymerization.releaseAdapters has released the loaded ad instances. */
    var released: Boolean = false


    @JvmStatic
    fun getCachedAd(key: String): AdConfigProvider.AdConfigItem? {
        // Returns null without touching any cache when no ConfigManager has been set or the
        // application context is unavailable.
        val store = configStore ?: return null
        val context = c_2.getApplicationContext() ?: return null

        // Each fallback runs only if the previous step left the cache empty; if both the local
        // load and the remote request leave it empty, the lookup gives null.
        if (store.cache.isEmpty()) {
            store.loadConfig(context)
        }
        if (store.cache.isEmpty()) {
            store.requestRemote(context, false)
        }
        if (store.cache.isEmpty()) {
            return null
        }

        // The version comes from AppVersion. Only when that is empty is it read from
        // PackageManager, which also back-fills versionCode if it is still 0 and stores a
        // non-empty versionName. Lookup failures are ignored and leave the version empty.
        var currentVer = AppVersion.versionName
        if (currentVer.isEmpty()) {
            try {
                val pm: PackageManager = context.packageManager
                val pi: PackageInfo = pm.getPackageInfo(context.packageName, 0)
                if (AppVersion.versionCode == 0) {
                    AppVersion.versionCode = pi.versionCode
                }
                if (TextUtils.isEmpty(currentVer)) {
                    currentVer = pi.versionName ?: ""
                    if (!TextUtils.isEmpty(currentVer)) {
                        AppVersion.versionName = currentVer
                    }
                }
            } catch (_: Throwable) {/* ignore */
            }
        }
        // A missing stored value counts as empty, so on a first run with a known version
        // verChanged is true.
        val verChanged = (Prefs.getString("data1", null) ?: "") != currentVer
        // A missing store or a read failure gives 0, which makes the elapsed time huge and forces
        // a refresh.
        val lastFetch = try {
            val mmkv = Prefs.store()!!
            mmkv.f(0L, "data2")
        } catch (_: Exception) {
            0L
        }
        // 180 * 60 * 1000 is 10,800,000 ms, three hours; e.g. a fetch 4 hours ago (14,400,000 ms)
        // refreshes, while one 2 hours ago does not unless the version changed.
        if (verChanged || System.currentTimeMillis() - lastFetch > 180 * 60 * 1000) {
            // 已初始化且当前为整点（分钟为 0）时在后台刷新，否则直接请求远程配置
            if (initialized && Calendar.getInstance().get(Calendar.MINUTE) == 0) {
                GlobalScope.launch(Dispatchers.IO) { DelayedReloadCoroutine(store, context).run() }
            } else {
                store.requestRemote(context, false)
            }
        }

        // Gives null when the key is absent.
        return store.cache[key]

    }

}
