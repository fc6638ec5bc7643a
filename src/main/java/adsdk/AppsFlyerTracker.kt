/*
 * Starts the AppsFlyer SDK once and sends two one-time events, SIGN_UP and DAY2_RETENTION, once a
 * cached device key and conversion data are both present. initAppsFlyer resolves the dev key,
 * registers listeners and starts the SDK. If a key is cached, it becomes the customer user id at
 * once; otherwise the SDK waits until KeyCache fetches one. Each success path sets
 * conversionDataReceived and calls trackEvents, which several callbacks can reach. Volatile flags
 * and persisted Prefs flags limit each event to one send, and AtomicBoolean guards keep two
 * threads from sending it at once.
 */
package adsdk

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import app.cache.KeyCache
import app.order.CallbackAdapter
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import util.ContextUtil
import util.Prefs
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

object AppsFlyerTracker {
    /**
     * Set only at the end of initAppsFlyer; the empty-key return leaves it false, so a later call
     * can try again.
     */
    @Volatile
    var initialized = false

    @Volatile
    var attributionCallback: CallbackAdapter? = null

    @Volatile
    var conversionDataReceived = false

    /**
     * Once true, trackEvents skips the sign-up block without reading Prefs.
     */
    @Volatile
    var signUpSent = false

    /**
     * True only while one thread sends SIGN_UP; reset in finally so a failed send is retried on
     * the next call.
     */
    val signUpInProgress = AtomicBoolean(false)

    @Volatile
    var retentionSent = false

    val retentionInProgress = AtomicBoolean(false)

    /**
     * Set by the first request error other than code 10; later errors return at once.
     */
    @Volatile
    var errorReported = false

    var cachedValue: String? = null

    /**
     * Lowercased with Locale.ENGLISH, so the key is "guid" on any device locale.
     */
    val guidKey: String = "GUID".lowercase(Locale.ENGLISH)

    @JvmStatic
    fun initAppsFlyer(context: Context?) {
        if (context == null || AdSdk.disabled || initialized) return

        val sdkConfig = SdkConfig.instance
        var afKey = sdkConfig.afKey
        // A key held in SdkConfig wins; otherwise the stored value is cached back, so an empty ""
        // stops later Prefs reads.
        if (afKey == null) {
            afKey = Prefs.getString("As1KnGUp", "")
            sdkConfig.afKey = afKey
        }

        if (TextUtils.isEmpty(afKey)) {
            try {
                // Best effort, since showing a toast can throw off the main thread.
                Toast.makeText(context, "AF-Key IS EMPTY!", Toast.LENGTH_LONG).show()
            } catch (_: Throwable) {
            }
            return
        }

        val applicationContext = ContextUtil.applicationContext(context)
        AppsFlyerLib.getInstance().setDebugLog(false)

        val listener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                conversionDataReceived = true
                // Conversion data unblocks trackEvents before the raw map is handed on; a throwing
                // callback is swallowed.
                trackEvents(applicationContext)

                try {
                    attributionCallback?.callback?.invoke(conversionData)
                } catch (_: Throwable) {
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                try {
                    attributionCallback?.javaClass
                } catch (_: Throwable) {
                }
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            }

            override fun onAttributionFailure(errorMessage: String?) {
            }
        }

        AppsFlyerLib.getInstance().init(afKey, listener, applicationContext)

        val requestListener: AppsFlyerRequestListener = object : AppsFlyerRequestListener {
            override fun onSuccess() {
                // A successful start also counts as conversion data, so events can go out without
                // the conversion callback.
                conversionDataReceived = true
                trackEvents(applicationContext)
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                if (errorCode == 10 || errorReported) return
                errorReported = true
                val eventName = guidKey
            }
        }

        val cache = KeyCache.instance
        val customerUserId = cache.getCachedKey()

        if (!TextUtils.isEmpty(customerUserId)) {
            // With a cached key, no wait is needed and events are tried at once.
            AppsFlyerLib.getInstance().waitForCustomerUserId(false)
            AppsFlyerLib.getInstance().setCustomerUserId(customerUserId)
            AppsFlyerLib.getInstance().start(applicationContext, afKey, requestListener)
            conversionDataReceived = true
            trackEvents(applicationContext)
        } else {
            AppsFlyerLib.getInstance().waitForCustomerUserId(true)
            AppsFlyerLib.getInstance().start(applicationContext, afKey, requestListener)
            // Once the key arrives it becomes the customer id the SDK waits for, and the events follow.
            cache.fetch(applicationContext, KeyCache.KeyCallback { key ->
                AppsFlyerLib.getInstance().setCustomerUserId(key)
                trackEvents(context)
            })
        }

        // Set even while the key is pending, so a second call cannot start the SDK again.
        initialized = true
    }

    @JvmStatic
    fun trackEvents(context: Context?) {
        if (context == null || AdSdk.disabled || !conversionDataReceived) return

        val cache = KeyCache.instance
        // The device key is the event id, so nothing is sent until KeyCache holds one.
        if (TextUtils.isEmpty(cache.getCachedKey())) return

        // The flag persisted by an earlier run stops a restart from resending.
        if (!signUpSent && Prefs.hasFlag("LClkHQPB")) {
            signUpSent = true
        }

        // compareAndSet admits one caller; a concurrent one skips rather than waits.
        if (!signUpSent && signUpInProgress.compareAndSet(false, true)) {
            try {
                val applicationContext = ContextUtil.applicationContext(context)
                val eventData = HashMap<String, Any>().apply {
                    put("deviceid", cache.getCachedKey())
                    put(guidKey, cache.getCachedKey())
                    put("version", ContextUtil.versionName(applicationContext))
                }
                AppsFlyerLib.getInstance().logEvent(context, "SIGN_UP", eventData)
                // The retention check counts days from this stored time.
                Prefs.saveLong(System.currentTimeMillis(), "BWCah7y6")
                Prefs.setFlag("LClkHQPB")
                signUpSent = true
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                signUpInProgress.set(false)
            }
        }

        if (!conversionDataReceived) return

        if (!retentionSent && Prefs.hasFlag("YmRVwcUk")) {
            retentionSent = true
        }

        if (!retentionSent && retentionInProgress.compareAndSet(false, true)) {
            try {
                // With no stored time, 0 is read, the day gap is large and nothing is sent.
                val firstLaunchTime = Prefs.getLong("BWCah7y6", 0L)
                val now = System.currentTimeMillis()
                // rawOffset ignores daylight saving, so days follow standard local time.
                val gmtOffset = TimeZone.getDefault().rawOffset

                // Whole local days since the epoch: 23:00 and 01:00 on the next local day differ
                // by 1.
                val currentDays = (now + gmtOffset) / 86400000L
                val firstDays = (firstLaunchTime + gmtOffset) / 86400000L

                // Only a gap of exactly one day sends; same-day or later calls send nothing and
                // leave the flag unset.
                if (currentDays - firstDays == 1L) {
                    val eventData = HashMap<String, Any>().apply {
                        put("deviceid", cache.getCachedKey())
                        put(guidKey, cache.getCachedKey())
                    }
                    AppsFlyerLib.getInstance().logEvent(context, "DAY2_RETENTION", eventData)
                    Prefs.setFlag("YmRVwcUk")
                    retentionSent = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retentionInProgress.set(false)
            }
        }
    }
}
