/*
 * Sends analytics events from one shared object to several sinks: Firebase Analytics, AppsFlyer,
 * the app's uploader queue (EventUploader) and AccountUtils.logEvent; it also sets up Firebase
 * Remote Config. Most generic events go through reportEvent, which turns key/value pairs into both
 * a Bundle and a comma-joined "key=value" string, and the one-line aliases below it only forward
 * to it. Once-only reports keep their guard in storage so it survives restarts: a CacheControl
 * flag for the AppsFlyer info upload, a stored time in MMKV for the daily notification report, and
 * a per-id Preferences flag for reportEventOnce.
 */
package analytics

import adsdk.AdSdk
import com.obmeren.ms.ad.AdType
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import app.api.ApiClient
import app.cache.KeyCache
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.JsonObject
import com.obmeren.ms.CTX
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.req.UpdateAfInfoReq
import com.obmeren.ms.notify.NotificationUtils
import com.tencent.mmkv.MMKV
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.ui.view.AppScope
import time.Clock
import account.AccountUtils
import app.upload.EventUploader
import app.util2.Logger
import app.util2.Preferences

object EventReport {

    @JvmField
    val lockActivityNames: ArrayList<String> = arrayListOf(
        // By name, so that reporting does not stand on the push screens' classes.
        "com.obmeren.ms.notify.item.LockActPushActivity",
        "com.obmeren.ms.ui.lock.LockNewsActivity"
    )

    /**
     * Constant names are sent as the "Function" value by reportScanningTime, so renaming a
     * constant changes the reported value.
     */
    enum class ScanType {
        QRScan,
        Create,
        BCScan,
        PlantScan,
        CoinScan,
        Banknotes,
        WordScan,
        IDScan,
        PassPort,
    }

    fun initFirebase(application: Application) {
        Logger.log("FirebaseHelper init", "AdControl")
        FirebaseApp.initializeApp(application)

        // With a minimum fetch interval of 3600 seconds, a fetchAndActivate within an hour of the
        // last fetch uses cached values instead of fetching again.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        // Defaults and settings go onto the default instance before fetchAndActivate below, which
        // calls getInstance again and so gets the same default instance.
        FirebaseConfig.remoteConfig = FirebaseRemoteConfig.getInstance()
        FirebaseConfig.remoteConfig?.setDefaultsAsync(FirebaseConfig.defaults)
        FirebaseConfig.remoteConfig?.setConfigSettingsAsync(configSettings)

        // Shared between the fetch listeners and the coroutine started below
        val fetchState = Ref.BooleanRef()
        // The same fetchState object is given to both the completion listener and fetchTimeout, so
        // each can see what the other has written to it.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(FirebaseFetchListener(fetchState))
        AppScope.configScope.launch { fetchTimeout(fetchState) }
    }

    fun startTracking() {
        FacebookSdk.setAutoInitEnabled(true)
    }


    fun reportAfInfoToService() {
        // The flag is set before the request starts, so a second call made while the first is
        // still running returns here.
        if (CacheControl.isRunAfNew()) {
            return
        }
        CacheControl.setRunAfNew(true)
        AppScope.networkScope.launch {
            val result = ApiClient.safeCall {
                var req: UpdateAfInfoReq? = null
                val key =
                    KeyCache.instance.getCachedKey() ?: ""
                val appsFlyerUID = AppsFlyerLib.getInstance()
                    .getAppsFlyerUID(CTX.appContext) ?: ""
                val firebaseInfo: String = FirebaseAnalytics.getInstance(CTX.appContext)
                    .firebaseInstanceId
                req = UpdateAfInfoReq(
                    key,
                    appsFlyerUID,
                    firebaseInfo
                )
                updateAfInfo(
                    req!!
                )
            }
            // If there is no error and no data, the flag stays true from the line above, and no
            // retry happens.
            if (result.error == null) {
                if (result.data != null) {
                    CacheControl.setRunAfNew(true)
                }
            }
            // Only an error clears the flag, so a later call can try the upload again.
            if (result.error != null) {
                CacheControl.setRunAfNew(false)
            }
        }
    }

    fun reportNotifyOpenOnce() {
        // Nothing is reported, and nothing is stored, while notifications are disabled.
        if (!NotificationUtils.checkNotification(CTX.appContext)) {
            return
        }
        // If the read fails, or nothing was stored yet, time is 0; the epoch falls on a different
        // day from now, so the event is reported.
        var time = 0L
        time = try {
            val mmkvWithID: MMKV = MMKV.defaultMMKV()
            mmkvWithID.decodeLong("reportNotifyOpen_time_10015900")
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            0L
        }
        val nowTime = Clock.now()
        val gmt: Calendar = Calendar.getInstance()
        val timeZone: TimeZone? = if (!TextUtils.isEmpty("GMT-5")) {
            try {
                TimeZone.getTimeZone("GMT-5")
            } catch (throwable: Throwable) {
                null
            }
        } else {
            null
        }
        // Day boundaries are taken in the GMT-5 zone, not the device zone, so the event can be
        // reported at most once per GMT-5 calendar day.
        gmt.timeZone = timeZone

        gmt.setTimeInMillis(time)
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (counted from 0) and DAY_OF_MONTH; for
        // example, day 5 of month index 2 gives year * 10000 + 305.
        val nowDay = gmt.get(1) * 10000 + (gmt.get(2) + 1) * 100 + gmt.get(5)
        gmt.setTimeInMillis(nowTime)
        val recordDay = gmt.get(1) * 10000 + (gmt.get(2) + 1) * 100 + gmt.get(5)
        Logger.log("nowDay = $nowDay, recordDay = $recordDay", "EventReport")
        // Both values are built from the same calendar and zone, so they are equal only when the
        // stored time and now fall on the same day.
        if (nowDay == recordDay) {
            return
        }
        AccountUtils.logEvent("ko9r", "1", null, false)
        // Clock.now() is read again here, after logEvent, and this value (not nowTime) is the one
        // handed to MMKV.
        val newTime = Clock.now()
        try {
            val mmkvWithID: MMKV = MMKV.defaultMMKV()
            mmkvWithID.m(newTime, "reportNotifyOpen_time_10015900")
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
        Logger.log("=reportNotifyOpen=", "EventReport")
    }

    fun reportAdShow(
        adType: AdType,
        sceneId: String,
        platform: String,
        revenue: Double,
        showType: AdType,
    ) {
        // platform, revenue and showType appear only in this log line; they are not passed to any
        // event.
        Logger.logd(
            "ad show type:${adType.name} platform:$platform sceneId:$sceneId revenue:$revenue  Style:${showType.name}",
            "EventReport"
        )
        val str = "Location=$sceneId"
        // Every listed ad type makes the same call with the same arguments; any other AdType value
        // reports nothing.
        when (adType) {
            AdType.OPEN -> {
                AccountUtils.logEvent("", str, null, false)
            }

            AdType.INTER -> {
                AccountUtils.logEvent("", str, null, false)
            }

            AdType.REWARD -> {
                AccountUtils.logEvent("", str, null, false)
            }

            AdType.NATIVE -> {
                AccountUtils.logEvent("", str, null, false)
            }

            AdType.BANNER -> {
                AccountUtils.logEvent("", str, null, false)
            }

            else -> {}
        }
    }

    fun reportAdClick(
        adType: AdType,
        sceneId: String,
        platform: String,
        showType: AdType,
    ) {
        Logger.logd(
            "ad click type:${adType.name} platform:$platform sceneId:$sceneId Style:${showType.name}",
            "EventReport"
        )
        val str = "Location=$sceneId"
        // As in reportAdShow, platform and showType reach only the log, and any AdType not listed
        // reports nothing.
        when (adType) {
            AdType.OPEN -> {
                AccountUtils.logEvent("", str, null, false)
            }

            AdType.INTER -> {
                AccountUtils.logEvent("", str, null, false)
            }

            AdType.REWARD -> {
                AccountUtils.logEvent("", str, null, false)
            }

            AdType.NATIVE -> {
                AccountUtils.logEvent("", str, null, false)
            }

            AdType.BANNER -> {
                AccountUtils.logEvent("", str, null, false)
            }

            else -> {}
        }
    }

    fun reportAdShouldShow(
        adType: AdType,
        sceneId: String,
    ) {
        Logger.logd("ad shouldShow type:${adType.name} isFirst:false sceneId:$sceneId", "EventReport")
        val str = "Location=$sceneId"
        when (adType) {
            AdType.OPEN -> {
                // Unlike show and click, these calls pass true as the last argument of
                // AccountUtils.logEvent.
                AccountUtils.logEvent("", str, null, true)
            }

            AdType.INTER -> {
                AccountUtils.logEvent("", str, null, true)
            }

            AdType.REWARD -> {
                AccountUtils.logEvent("", str, null, true)
            }

            AdType.NATIVE -> {
                AccountUtils.logEvent("", str, null, true)
            }

            AdType.BANNER -> {
                AccountUtils.logEvent("", str, null, true)
            }

            else -> {}
        }
    }

    /**
     * This does not enqueue anything; it only asks EventUploader to schedule an upload of events
     * already queued.
     */
    fun flushEvents() {
        EventUploader.INSTANCE.scheduleUpload(0, 1)
    }

    /** An FCM message has been dealt with (a push shown or not): the events it logged are sent. */
    fun onFcmHandled() = flushEvents()


    fun reportScanningTime(duration: Long, type: ScanType) {
        // For example, a 1200 ms QRScan sends ScanningTime with Function=QRScan and Duration=1200.
        reportEvent(
            "ScanningTime",
            Pair("Function", type.name),
            Pair("Duration", duration.toString())
        )
    }

    fun trackEvent(event: JsonObject) {
        Logger.logd("track $event", "EventReport")
        // The caller's JsonObject is changed in place: the timestamp is added to it before it is
        // queued.
        event.addProperty("timestamp", Clock.now())
        EventUploader.INSTANCE.enqueue(
            null,
            event,
            0L,
            false
        )
    }

    @JvmStatic
    fun reportEvent(eventId: String, vararg pairs: Pair<String, String>?) {
        val bundle = Bundle()
        var sb = ""
        // Null pairs are skipped. With a duplicate key, the Bundle keeps the last value but the
        // string keeps both. For example, ("a","1"), null, ("b","2") gives "a=1,b=2".
        if (pairs.isNotEmpty()) {
            for (pair in pairs) {
                if (pair != null) {
                    sb = "$sb${pair.first}=${pair.second},"
                    bundle.putString(pair.first, pair.second)
                }
            }
            // The check skips the trim when every pair was null, since the string is then still
            // empty.
            if (sb.endsWith(",")) {
                sb = sb.substring(0, sb.length - 1)
            }
        }
        Logger.logd("event $eventId isCore:false subId:$sb", "EventReport")
        FirebaseAnalytics.getInstance(CTX.appContext).logEvent(eventId, bundle)
        // The joined string, not the Bundle, is what reaches the uploader, after it passes through
        // AdSdk.buildParams.
        val adParams: JsonObject? = AdSdk.buildParams(sb, null)
        EventUploader.INSTANCE.enqueue(
            eventId,
            adParams,
            0L,
            false
        )
    }

    /**
     * This and each alias down to reportActivateEvent forward unchanged to reportEvent, so they
     * log to Firebase and the uploader in the same way.
     */
    fun logEvent(eventId: String, vararg pairs: Pair<String, String>?) = reportEvent(eventId, *pairs)

    /** Reports that a screen was opened, with the screen's name. */
    fun reportPageEnter(page: String) = reportEvent("page_enter", "page" to page)

    fun report(eventId: String, vararg pairs: Pair<String, String>?) = reportEvent(eventId, *pairs)

    fun event(eventId: String, vararg pairs: Pair<String, String>?) = reportEvent(eventId, *pairs)

    fun logEventWithParams(eventId: String, vararg pairs: Pair<String, String>?) = reportEvent(eventId, *pairs)

    fun reportAdShowEvent(eventId: String, vararg pairs: Pair<String, String>?) = reportEvent(eventId, *pairs)

    fun reportMockEvent(eventId: String, vararg pairs: Pair<String, String>?) = reportEvent(eventId, *pairs)

    fun reportActivateEvent(eventId: String, vararg pairs: Pair<String, String>?) = reportEvent(eventId, *pairs)

    fun joinParams(vararg pairs: Pair<String, String>?): String = joinPairs(pairs)

    /**
     * Joins pairs in the same "key=value,key=value" form that reportEvent builds; empty input or
     * only nulls gives "".
     */
    fun joinPairs(pairs: Array<out Pair<String, String>?>): String {
        var subId = ""
        if (pairs.isNotEmpty()) {
            for (pair in pairs) {
                if (pair != null) {
                    subId = "$subId${pair.first}=${pair.second},"
                }
            }
            if (subId.endsWith(",")) {
                subId = subId.substring(0, subId.length - 1)
            }
        }
        return subId
    }

    fun reportPushShow(subID: String, vararg pair: Pair<String, String>?) {
        Logger.logd("pushShow id:$subID", "EventReport")
        val subId = joinPairs(pair)
        Logger.logd("pushShow subID:$subId", "EventReport")
        // The caller's subID and the joined pairs are both passed to AccountUtils.logEvent, as its
        // second and third arguments.
        AccountUtils.logEvent("nfgs", subID, subId, false)
        // The upload is scheduled right away, with the same arguments as flushEvents.
        EventUploader.INSTANCE.scheduleUpload(0, 1)
    }

    fun reportPermissionStatus(jsonObject: JsonObject) {
        // The caller's object is changed in place, getting both properties before it is queued.
        jsonObject.addProperty("permission_status", "t8ki")
        jsonObject.addProperty("timestamp", Clock.now())
        EventUploader.INSTANCE.enqueue(null, jsonObject, 0L, false)
    }

    /**
     * Logs [eventId] with the given pairs as parameters to AppsFlyer.
     */
    fun reportAppsFlyerEvent(eventId: String, vararg pairs: Pair<String, String>?) {
        // An empty id returns before anything is logged or sent.
        if (eventId.isEmpty()) {
            return
        }
        // Null pairs are skipped, and with duplicate keys the last pair wins; if every pair is
        // null, an empty map is still sent.
        val paramsMap = HashMap<String, Any>()
        if (pairs.isNotEmpty()) {
            for (pair in pairs) {
                if (pair != null) {
                    paramsMap[pair.first] = pair.second
                }
            }
        }
        Logger.logd("event[$eventId] --- $paramsMap", "EventReport")
        AppsFlyerLib.getInstance()
            .logEvent(CTX.appContext, eventId, paramsMap)
    }

    /**
     * Logs [eventId] to AppsFlyer with values of any type (RevenueReport's revenue figures); as
     * above, an empty id is dropped and with duplicate keys the last pair wins.
     */
    @JvmName("reportAppsFlyerValues")
    fun reportAppsFlyerEvent(eventId: String, vararg pairs: Pair<String, Any>?) {
        if (eventId.isEmpty()) {
            return
        }
        val paramsMap = HashMap<String, Any>()
        for (pair in pairs) {
            if (pair != null) {
                paramsMap[pair.first] = pair.second
            }
        }
        Logger.logd("event[$eventId] --- $paramsMap", "EventReport")
        AppsFlyerLib.getInstance()
            .logEvent(CTX.appContext, eventId, paramsMap)
    }

    /**
     * Reports a core function event.
     * @param funId function id
     */
    fun reportCoreFun(funId: String, vararg pairs: Pair<String, String>?) {
        // Only AccountUtils receives this event; it does not reach Firebase or AppsFlyer.
        Logger.log("event CoreFun $funId", "EventReport")
        val subId = joinPairs(pairs)
        AccountUtils.logEvent("v75g", funId, subId, false)
    }

    fun reportFirebaseEvent(bundle: Bundle?, eventId: String) {
        // A null bundle is passed through to Firebase as is, which logs the event without
        // parameters.
        FirebaseAnalytics.getInstance(CTX.appContext).logEvent(eventId, bundle)
        Logger.logd("event Firebase:$eventId", "EventReport")
    }

    /**
     * Reports [eventId] only the first time it is called for that id.
     * @param isReportAF also logs the event to AppsFlyer
     */
    fun reportEventOnce(bundle: Bundle?, eventId: String, isReportAF: Boolean) {
        // The guard key is "Event_" plus the id, so each event id has its own flag.
        if (Preferences.getBoolean("Event_$eventId")) {
            return
        }
        EventUploader.INSTANCE.enqueue(eventId, null, 0L, false)
        FirebaseAnalytics.getInstance(CTX.appContext).logEvent(eventId, bundle)
        if (isReportAF) {
            AppsFlyerLib.getInstance().logEvent(CTX.appContext, eventId, null)
        }
        Logger.logd("event $eventId", "EventReport")
        // The flag is written only after all reports are made, so if an earlier step throws, the
        // next call reports again.
        Preferences.putBoolean("Event_$eventId", true, false)
    }

}
