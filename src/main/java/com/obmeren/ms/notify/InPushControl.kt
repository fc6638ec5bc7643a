/*
 * Decides whether to show one of several locally built notifications, and routes taps on them to
 * the right screen. notify() passes a chain of gates (first launch, a run already in progress, app
 * in foreground, notifications disabled) and refreshes the strategy list through checkPloyConfig.
 * It then asks each handler in the push list, in order, until one reports a show; if none does, it
 * falls back to a version-update notification. The shared ployConfig and the per-type last-shown
 * map back the helper checks (getPloyConfig, checkScreenStatus, isCanPush, additionalHang).
 * Timestamps and config are written to Preferences or MMKV so they outlive the process, and
 * onClick reads the intent extras and clears key_type when done.
 */
package com.obmeren.ms.notify

import utils.startOfDayMillis
import account.AccountUtils
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils
import app.api.ApiClient
import evranix.EventBusCore
import evranix.EventBusStore
import app.news.NewsCategory
import time.Clock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ScanApp
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.network.entity.resp.CouponsItem
import com.obmeren.ms.network.entity.resp.CurrencyItem
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.network.entity.resp.PushPloyResp
import com.obmeren.ms.notify.impl.BanknotesInfoImpl
import com.obmeren.ms.notify.impl.BaseImpl
import com.obmeren.ms.notify.impl.CoinInfoImpl
import com.obmeren.ms.notify.impl.CouponsInfoImpl
import com.obmeren.ms.notify.impl.ExitAppImpl
import com.obmeren.ms.notify.impl.LockActImpl
import com.obmeren.ms.notify.impl.RecommendImpl
import com.obmeren.ms.notify.impl.WakeupImpl
import com.obmeren.ms.notify.impl.WeatherEveningImpl
import com.obmeren.ms.notify.impl.WeatherMorningImpl
import com.obmeren.ms.notify.item.VerUpdatePush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import com.obmeren.ms.repository.VersionRepository
import com.obmeren.ms.ui.coupons.CouponsDetailActivity
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoDetailActivity
import com.obmeren.ms.ui.news.NewsDetailsActivity
import com.obmeren.ms.ui.news.NewsRepository
import com.obmeren.ms.ui.weather.WeatherParticularsActivity
import com.tencent.mmkv.MMKV
import app.location.event.FunctionEvent
import app.ads.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.event.NavigationEvent
import analytics.EventReport
import app.ui.view.AppScope
import app.tracking.ActivityStackManager
import app.upload.EventUploader
import app.util2.DateUtils
import app.util2.Logger
import app.util2.Preferences
import app.util2.UserControl
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * A singleton, so the flags, maps and config below are shared by every caller in the process.
 */
object InPushControl {

    const val TAG = "ScanNotifyPush"

    /**
     * Set in notify before its coroutine is launched and cleared in its finally block; while true,
     * further notify calls return at once.
     */
    var isDealing: Boolean = false
    /**
     * Is reset to 0 by notify when the stored value falls on an earlier day, and set to now after
     * a handler shows something. Each handler's execute receives it.
     */
    var lastPushTimeMillis: Long = Preferences.getLong("${this::class.java.simpleName}_last_push_time", true) // 上次推送的时间
        set(value) {
            field = value
            try {
                MMKV.defaultMMKV().encode("InPushControl_last_push_time", value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    /**
     * checkPloyConfig skips the network while the config is non-empty and this stamp is less than
     * 6 hours old.
     */
    var ployConfigUpdateTimeMillis: Long = Preferences.getLong("${this::class.java.simpleName}_ploy_config_update_time", true) // 推送配置上次更新的时间
        set(value) {
            field = value
            try {
                MMKV.defaultMMKV().encode("InPushControl_ploy_config_update_time", value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    /**
     * Only reassignment goes through the setter and is saved; changing the list in place would not
     * be persisted.
     */
    private var ployConfig: ArrayList<PloyEntity> = Preferences.getObject(
        "${this::class.java.simpleName}_ploy_config",
        object : TypeToken<ArrayList<PloyEntity>>() {},
        true
    ) { ArrayList<PloyEntity>() } as ArrayList<PloyEntity> // 推送配置
        set(value) {
            field = value
            Preferences.putObject(value, "InPushControl_ploy_config", true)
        }
    /**
     * Keyed by PushType.functionName, with millisecond times as values; a missing key counts as 0
     * in getLastShowHangOrActTime.
     */
    private var lastShowHangOrAct: HashMap<String, Long> = Preferences.getObject(
        "${this::class.java.simpleName}_last_show_hang_act",
        object : TypeToken<HashMap<String, Long>>() {},
        false
    ) { HashMap<String, Long>() } as HashMap<String, Long> // 各推送类型最近展示悬浮或Act的时间
    /**
     * Bound to the main looper, so delayed show reports run on the main thread.
     */
    private val handle = Handler(Looper.getMainLooper())
    /**
     * Holds at most one pending Runnable per function name; a newer delayed report replaces the
     * map entry, while the older one stays posted.
     */
    private val delayedReport = HashMap<String, Runnable>()

    /**
     * Order is priority: notify uses any{}, which stops at the first handler whose execute reports
     * a show, so later handlers are not tried.
     */
    private val push: ArrayList<BaseImpl> = arrayListOf(
        WakeupImpl(),
        RecommendImpl(),
        LockActImpl(),
        WeatherMorningImpl(),
        WeatherEveningImpl(),
        CoinInfoImpl(),
        BanknotesInfoImpl(),
        CouponsInfoImpl()
    )

    fun getLastShowHangOrActTime(pushType: PushType): Long {
        return lastShowHangOrAct[pushType.functionName] ?: 0L
    }

    /**
     * Registers the screen receiver, then starts the config refresh without waiting for it.
     */
    fun checkConfig() {
        ScreenStateReceiver.register(CTX.app)
        AppScope.launch {
            checkPloyConfig()
        }
    }

    suspend fun checkPloyConfig() {
        // Example: if the last fetch was at 10:00, a call at 15:59 returns here, while a call at
        // 16:01 goes on to fetch.
        if (ployConfig.isNotEmpty() && Clock.curTimeMillis() - ployConfigUpdateTimeMillis < TimeUnit.HOURS.toMillis(
                6
            )
        ) return
        // Seeds two built-in strategies so notify has something to work with offline or when
        // logged out. The update stamp is left untouched, so the next call still tries the
        // network.
        if (ployConfig.isEmpty()) ployConfig = arrayListOf(
            PloyEntity(5, 840, 4, 28800L, 79200L, 0, 2, 1, 0, 0, 0, 0, 1, 1, 0, 0, 240, 1, 1730777065),
            PloyEntity(3, 840, 3, 28800L, 79200L, 0, 2, 1, 0, 0, 0, 0, 1, 1, 0, 0, 240, 1, 1730777056)
        )
        // Applied only to a non-null, non-empty list; an empty response keeps the current config.
        val result: (PushPloyResp) -> Unit = {
            it.list?.takeIf { it.size > 0 }?.let { list ->
                list.forEach { ploy ->
                    if (ploy.pushType == PushType.WEATHER_MORNING.id) {
                        // Shifts the morning window by a random 0–1799 seconds. Start and end move
                        // together, so the window keeps its length. Example: start 30000 plus 600
                        // gives 30600.
                        Random().nextInt(30 * 60).let { addTime ->
                            ploy.startTime += addTime
                            ploy.endTime += addTime
                        }
                    } else if (ploy.pushType == PushType.WEATHER_EVENING.id) {
                        // The evening window gets its own independent shift, drawn again on every
                        // successful fetch.
                        Random().nextInt(30 * 60).let { addTime ->
                            ploy.startTime += addTime
                            ploy.endTime += addTime
                        }
                    }
                }
                // Goes through the setter, so the new list is persisted, and the fetch stamp
                // advances only here.
                ployConfig = list
                ployConfigUpdateTimeMillis = Clock.curTimeMillis()
                ployConfig.forEach { ploy ->
                    Logger.i(ploy.toString(), TAG)
                }
                Logger.i("<===推送策略===>", TAG)
            }
        }
        // Logged-out users keep the seeded or stored config, and no request is made.
        if (!UserControl.isLoggedIn()) return
        val response = ApiClient.safeCall { getPushStrategy() }
        if (response.error == null) {
            response.data?.let { resp ->
                result(resp)
                EventReport.reportFirebaseEvent(null, "Push_Config_Size_${resp.list?.size ?: 0}")
            }
        }
        // On failure the existing config stays and the fetch stamp is not advanced, so the next
        // call retries. The error goes to Crashlytics with a time key.
        response.error?.let { error ->
            val time = DateUtils.formatTime(Clock.curTimeMillis(), "yyyy/MM/dd hh:mm:ss")
            FirebaseCrashlytics.getInstance().setCustomKey("Time", time)
            FirebaseCrashlytics.getInstance().log("message: ${error.message}")
            FirebaseCrashlytics.getInstance().recordException(error)
            EventReport.reportFirebaseEvent(null, "Push_Config_Fail")
        }
    }

    /**
     * Each gate below that rejects an FCM-sourced call still reports onFcmHandled. subType is only
     * used as the Times parameter of the show event.
     */
    fun notify(source: Source = Source.Normal, subType: String? = null) {
        if (isNoPush()) return
        // First launch: no open time and no splash time yet, so nothing is shown.
        if (CacheControl.getOpenAppTime() == 0L) {
            val lastShowSplashTime = try {
                MMKV.defaultMMKV().decodeLong("key_last_show_splash_time")
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
            if (lastShowSplashTime == 0L) { // 第一次打开未处理
                if (source == Source.FCM) EventReport.onFcmHandled()
                return
            }
        }
        if (isDealing) {
            if (source == Source.FCM) EventReport.onFcmHandled()
            return
        }
        if (ActivityStackManager.isForeground(true)) {
            if (source == Source.FCM) EventReport.onFcmHandled()
            return
        }
        if (!NotificationUtils.checkNotification(CTX.app)) {
            if (source == Source.FCM) EventReport.onFcmHandled()
            return
        }
        // Set before launch rather than inside the coroutine, so a second call made before the
        // coroutine starts is already rejected.
        isDealing = true
        AppScope.launch {
            try {
                checkPloyConfig()
                if (ployConfig.isEmpty()) {
                    if (source == Source.FCM) EventReport.onFcmHandled()
                    return@launch
                }
                // Example: last push yesterday at 22:00 and now 09:00 gives a different day, so
                // handlers receive 0.
                if (!DateUtils.isSameDay(lastPushTimeMillis, Clock.curTimeMillis())) lastPushTimeMillis = 0L
                // Only the first component of each handler's result is checked.
                if (push.any {
                        it.execute(source, lastPushTimeMillis).first
                    }) {
                    lastPushTimeMillis = Clock.curTimeMillis()
                    if (source == Source.FCM) {
                        EventReport.logEventWithParams("FCMPush_Show", "Times" to (subType ?: ""))
                        EventReport.onFcmHandled()
                    }
                } else {
                    if (source == Source.FCM) EventReport.onFcmHandled()
                    // If no handler showed anything, the version notification is tried;
                    // dealVerUpdate itself limits this to once per day.
                    dealVerUpdate(CTX.app, false)
                }

            } finally {
                // Cleared even if a handler throws; otherwise every later notify would return
                // early.
                isDealing = false
            }

        }
    }
    private fun isNoPush():Boolean{
        return false
    }
    /**
     * Maps a strategy's screenStatus to a condition. 0 always passes. 1 passes when locked or on a
     * ScreenOn source. 2 passes when the screen is on and unlocked. 3 passes only for ScreenOn and
     * 4 only for Unlock; any other value fails.
     */
    fun checkScreenStatus(status: Int, source: Source): Boolean {
        return when (status) {
            0 -> true
            1 -> {
                val isLocked = try {
                    (CTX.app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                } catch (e: Exception) {
                    false
                }
                if (isLocked) {
                    return true
                }
                if (source == Source.ScreenOn) {
                    return true
                }
                return false
            }

            2 -> {
                val powerManager = CTX.app.getSystemService(Context.POWER_SERVICE) as PowerManager?
                if (powerManager!!.isScreenOn) {
                    val isLocked = try {
                        (CTX.app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                    } catch (e: Exception) {
                        false
                    }
                    !isLocked
                } else {
                    false
                }
            }

            3 -> source == Source.ScreenOn
            4 -> source == Source.Unlock
            else -> false
        }
    }

    /**
     * Uses the first strategy for the type and compares its effectDayth with the scan count for
     * now. Example: limit 2 and count 3 returns true. No matching strategy returns false.
     */
    fun isCanPush(type: PushType): Boolean {
        val ploy = ployConfig.takeIf {
            it.any { it.pushType == type.id }
        }?.filter {
            it.pushType == type.id
        }
        if (ploy.isNullOrEmpty()) return false
        val limit = ploy.first().effectDayth
        val times = ScanApp.getScanCount(Clock.curTimeMillis())
        return limit <= times
    }

    /**
     * Filters a copy of the config by type and screen status. It picks the first strategy whose
     * daily window holds now, or whose startTime is 0; failing that, it takes the first match
     * regardless of window. Any exception yields null.
     */
    @Synchronized
    fun getPloyConfig(source: Source, pushType: PushType): PloyEntity? {
        return try {
            ArrayList(ployConfig).filter {
                it.pushType == pushType.id && checkScreenStatus(it.screenStatus, source)
            }.let {
                it.firstOrNull { ploy ->
                    val start =
                        startOfDayMillis(Clock.curTimeMillis()) + (ploy.startTime * 1000)
                    val end = startOfDayMillis(Clock.curTimeMillis()) + (ploy.endTime * 1000)
                    val now = Clock.curTimeMillis()
                    (start <= now && now <= end) || (ploy.startTime == 0L)
                }?.also { hit ->
                    Logger.i("命中推送策略:$hit", TAG)
                } ?: it.firstOrNull()
            }
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Returns true only when a new, non-ignored version was notified. isCheckCache=true reads the
     * cached version, skips the once-a-day gate and posts directly.
     */
    suspend fun dealVerUpdate(
        context: Context,
        isCheckCache: Boolean = false
    ): Boolean {
        // 如果不是检查缓存且今天已经检查过，直接返回
        if (DateUtils.isSameDay(Clock.curTimeMillis(), CacheControl.lastPushCheckVerTime) && !isCheckCache) return false
        val repository = VersionRepository()
        // 获取版本信息，根据是否检查缓存选择不同的方式
        val checkVersionResp = if (isCheckCache) {
            repository.getCachedVersion()
        } else {
            val now = Clock.curTimeMillis()
            try {
                // The check time is written before the network call, so it is stored even if
                // checkVersion fails.
                MMKV.defaultMMKV().encode("key_last_push_check_ver_time", now)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            repository.checkVersion()
        }
        // 创建通知渠道
        val type = PushType.Update
        // The channel is created before either branch, including the cancel path, with default
        // importance.
        createChannel(context, type, NotificationManager.IMPORTANCE_DEFAULT)
        // 处理版本更新逻辑
        return if (checkVersionResp?.hasNewVersion() == true &&
            checkVersionResp.version != null
            ) {
            val version = checkVersionResp.version
            // 检查版本是否被忽略（仅针对非强制更新）
            var isIgnored = version.isNotForce() && repository.isVersionIgnore(version.innerVersion.toString())
            if (isIgnored) {
                Logger.i("版本更新 已忽略当前版本 ${version.innerVersion}", TAG)
                return false
            }
            // 显示更新通知
            val push = VerUpdatePush(context, version)
            // The cached path builds and posts the notification itself under id type.id*100, the
            // same id that the else branch and cleanAllNotify cancel.
            if (isCheckCache) {
                val pair = push.createNotification(type, false, type.functionName, null)
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(type.id * 100, pair.second)
            }else{
                push.showNotification(type, false, type.functionName, null)
            }
            true
        } else {
            // 没有新版本，取消可能存在的通知
            val notificationId = type.id * 100
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
            false
        }
    }

    /**
     * Channels exist only on API 26 and later; the channel id and name are both the type's
     * functionName.
     */
    private fun createChannel(context: Context, type: PushType, level: Int = NotificationManager.IMPORTANCE_HIGH) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createNotificationChannel(
                context = context,
                channelId = type.functionName,
                channelName = type.functionName,
                importance = level,
                isMute = false,
                isShowBadge = false
            )
        }
    }
    /**
     * Runs ExitAppImpl directly with a background source and a last-push time of 0, bypassing
     * every gate in notify except isNoPush.
     */
    fun showQuavaRo() {
        if (isNoPush()) return
        AppScope.launch {
            ExitAppImpl().execute(Source.BackGround, 0L)
        }
    }

    /**
     * key_type holds PushType as JSON; a null extra returns early. Child-type branches take
     * precedence over the per-type branches, and key_type is cleared at the end so a reused intent
     * does not act again.
     */
    fun onClick(activity: Activity, intent: Intent) {
        val type: PushType = Gson().fromJson<PushType>(
            intent.getStringExtra("key_type"),
            object : TypeToken<PushType>() {}.type
        ) ?: return
        val function: String? = intent.getStringExtra("key_function")
        // The child-type checks are separate ifs, but one int extra can equal only one ordinal.
        if (intent.getIntExtra("key_child_type", -1) != -1) {
            if (Constants.ChildType.Set.ordinal == intent.getIntExtra("key_child_type", -1)) {
                val event = NavigationEvent(R.id.navigation_me)
                (EventBusStore.instance as EventBusCore).post(event, NavigationEvent::class.java.name)
            }
            if (Constants.ChildType.Weather.ordinal == intent.getIntExtra("key_child_type", -1)) {
                WeatherParticularsActivity.Navigator.start(
                    activity,
                    from = "Push"
                )
            }
            if (Constants.ChildType.COUPONS.ordinal == intent.getIntExtra("key_child_type", -1) && CacheControl.isCouponsSwitchFlag) {
                val childParam = intent.getStringExtra("childParam")
                if (childParam.isNullOrEmpty()) {
                    if (activity is MainActivity) {
                        activity.binding.navView.setSelectedItemId(R.id.navigation_coupons)
                    }
                } else {
                    // Expects three underscore-separated parts, with the type second and the id
                    // third. Example: "a_2_15" matches a cached coupon whose type is "2" and id is
                    // "15" as strings; any other part count does nothing.
                    val split = childParam.split("_")
                    if (split.size == 3) {
                        val type = split[1]
                        val id = split[2]
                        val list = CacheControl.couponsPushList
                        var item: CouponsItem? = null
                        for (ite in list) {
                            if (ite.type.toString() == type && ite.id.toString() == id) {
                                item = ite
                                break
                            }
                        }
                        item?.let {
                            CouponsDetailActivity.Launcher.start(activity, it)
                        }
                    }
                }
            }
            if (Constants.ChildType.NEWSDETAIL.ordinal == intent.getIntExtra(
                    "key_child_type",
                    -1
                )) {
                val from = when (type) {
                    PushType.WEATHER_MORNING -> NewsDetailsActivity.Launcher.NewsSource.PUSH_MORNING
                    PushType.WEATHER_EVENING -> NewsDetailsActivity.Launcher.NewsSource.PUSH_EVENING
                    else -> NewsDetailsActivity.Launcher.NewsSource.INFO
                }
                val childParam = intent.getStringExtra("childParam")
                if(!childParam.isNullOrEmpty()) {
                    // The cached-news lookup runs on IO, then switches to Main to start the
                    // activity with the captured activity reference.
                    AppScope.launch(Dispatchers.IO) {
                        // Evening pushes read the PushSleep category; every other type, including
                        // morning, reads PushWakeUp.
                        val showType = if (type == PushType.WEATHER_EVENING) {
                            NewsCategory.PushSleep
                        } else {
                            NewsCategory.PushWakeUp
                        }
                        val newsInfo = NewsRepository.getCachedNews(showType)
                            ?.find { it.newsId.toString() == childParam }?.convert()
                        withContext(Dispatchers.Main) {
                            newsInfo?.run {
                                NewsDetailsActivity.Launcher.start(
                                    activity, this, from, null
                                )
                            }
                        }
                    }
                }
            }
        } else if (type.ordinal == PushType.WakeUp.ordinal || type.ordinal == PushType.Recommend.ordinal) {
            val pushContent = intent.getStringExtra("KEY_PUSH_CONTENT")
            // Without content, the function name is posted as an event (empty if missing) instead
            // of opening a detail screen.
            if (pushContent.isNullOrEmpty()) {
                val event = FunctionEvent(function ?: "")
                (EventBusStore.instance as EventBusCore).post(event, FunctionEvent::class.java.name)
            } else {
                try {
                    GsonHolder.gson.fromJson(pushContent, CurrencyItem::class.java)?.let {
                        if (type.ordinal == PushType.WakeUp.ordinal) {
                            // Content type 1 records 0 and anything else records 1; Recommend
                            // always records 1.
                            if (it.type == 1) {
                                CacheControl.pushWakeupShowContentType = 0
                            } else {
                                CacheControl.pushWakeupShowContentType = 1
                            }
                        } else {
                            CacheControl.setPushRecommendShowContentType(1)
                        }

                        try {
                            CurrencyInfoDetailActivity.CurrencyDetailLauncher.start(
                                activity, it, "Push", null
                            )
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        } else if (type.ordinal == PushType.WEATHER_EVENING.ordinal || type.ordinal == PushType.WEATHER_MORNING.ordinal) {
            // Returns early after clearing key_type itself, so the shared clear below is not
            // reached.
            WeatherParticularsActivity.Navigator.start(activity, from = "Push")
            intent.putExtra("key_type", "")
            return
        } else if (type.ordinal == PushType.COIN_INFO.ordinal || type.ordinal == PushType.BANKNOTES_INFO.ordinal) {
            // Parse and launch failures are swallowed, so a malformed payload just does nothing.
            val pushContent = intent.getStringExtra("KEY_PUSH_CONTENT")
            try {
                if (pushContent.isNullOrEmpty().not()) {
                    pushContent!!.let { GsonHolder.gson.fromJson(pushContent, CurrencyItem::class.java) }?.let {
                        try {
                            CurrencyInfoDetailActivity.CurrencyDetailLauncher.start(
                                activity, it, "Push", null
                            )
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            } catch (ignore: Exception) {
            }
        } else if (type.ordinal == PushType.COUPONS_INFO.ordinal) {
            val pushContent = intent.getStringExtra("KEY_PUSH_CONTENT")
            try {
                if (pushContent.isNullOrEmpty().not()) {
                    pushContent!!.let { GsonHolder.gson.fromJson(pushContent, CouponsItem::class.java) }?.let {
                        CouponsDetailActivity.Launcher.start(activity, it)
                    }
                }
            } catch (ignore: Exception) {
            }
        }
        intent.putExtra("key_type", "")
    }

    /**
     * Logs the click event, schedules an upload with arguments 0 and 1, then records the click
     * time on the matching handlers.
     */
    fun reportClick(style: String, pushType: PushType, isAct: Boolean) {
        val id = pushType.functionName
        Logger.d("pushClick id:$id", "EventReport")
        val subType = EventReport.joinParams(
            "Style" to style, "Act" to if (isAct) "1" else "0"
        )
        Logger.d("pushClick subID:$subType", "EventReport")
        AccountUtils.logEvent("jxix", id, subType, false)
        EventUploader.INSTANCE.scheduleUpload(0, 1)
        recordClick(pushType)
    }

    /**
     * Every handler with the same type id saves its click time, not just the first.
     */
    fun recordClick(pushType: PushType) {
        push.forEach {
            if (it.pushType.id == pushType.id) it.savePushClickTime()
        }
    }

    /**
     * Cancels the pending callback but leaves the map entry in place.
     */
    fun removeReport(funName: String) {
        delayedReport[funName]?.let { runnable ->
            handle.removeCallbacks(runnable)
        }
    }

    /**
     * A delayed report fires after 3 seconds unless removeReport or an immediate report for the
     * same name cancels it first. Example: a delayed report followed by an immediate one within 3
     * seconds sends one report.
     */
    fun reportShow(style: String, functionName: String, isAct: Boolean, isDelayed: Boolean = false) {
        val task = Runnable {
            EventReport.reportPushShow(
                functionName,
                "Style" to style,
                "Act" to if (isAct) "1" else "0"
            )
        }
        if (isDelayed) {
            // 延迟上报
            delayedReport[functionName] = task
            handle.postDelayed(task, 3000L)
        } else {
            // 立即上报，需要先移除延迟任务
            delayedReport[functionName]?.also {
                handle.removeCallbacks(it)
            }
            task.run()
        }
    }

    /**
     * Assigns and persists the whole map; callers mutate it in place before passing it back.
     */
    private fun setLastShowHangOrAct(value:HashMap<String, Long>){
        lastShowHangOrAct=value
        Preferences.putObject(value, "InPushControl_last_show_hang_act", true)
    }
    fun saveLastShowHangOrActTime(pushType: PushType){
        lastShowHangOrAct[pushType.functionName] = Clock.curTimeMillis()
        setLastShowHangOrAct(lastShowHangOrAct)
    }

    /**
     * Allows a heads-up or activity show when no strategy or no interval is set. Otherwise it
     * needs getDaysBetween minus 1 to reach hangIntervalDayth. Example: interval 2 and a result of
     * 3 gives 2, so true; a result of 2 gives 1, so false.
     */
    fun additionalHang(pushType: PushType, ploy: PloyEntity?): Boolean {
        if (ploy == null) return true
        if (ploy.hangIntervalDayth == 0) return true
        // A type never shown returns 0, so the gap is measured from the epoch.
        val lastShow = getLastShowHangOrActTime(pushType)
        val days = DateUtils.getDaysBetween(lastShow, Clock.curTimeMillis()) - 1
        return days >= ploy.hangIntervalDayth.toLong()
    }

    /**
     * 清除所有通知
     */
    fun cleanAllNotify(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
            // Uses the same type.id*100 id scheme as dealVerUpdate, and clears each handler's wait
            // state as well.
            push.forEach {
                cancel(it.pushType.id * 100)
                it.clearWait10()
            }
        }
    }

    /**
     * Matches the cached media source against two fixed values.
     */
    fun isFromDtOrAura(): Boolean {
        return CacheControl.mediaSource.equals("onedigitalturbine_int") || CacheControl.mediaSource.equals(
            "aura_int")
    }
    /**
     * Also counts the Organic value or an empty or null source.
     */
    fun isFromDtOrAuraOrOrganic(): Boolean {
        return CacheControl.mediaSource.equals("onedigitalturbine_int")
                || CacheControl.mediaSource.equals("aura_int")
                || CacheControl.mediaSource.equals("Organic")
                || TextUtils.isEmpty(CacheControl.mediaSource)
    }

}
