/*
 * Decides whether to show a local push notification while the app is in the background, and builds
 * and posts it. notify() runs a chain of gates, then on AppScope tries the wake-up push and then
 * the recommend push; if neither fires it falls back to a version-update check. Each push kind
 * stores its last show time in MMKV under a key built from its PushType ordinal, so each fires at
 * most once per calendar day. Notifications open SplashActivity with the type as JSON plus a
 * function key, which onClick later reads back. mNotificationManager is shared state that notify()
 * and clear() set before notifications are posted through it.
 */
package com.obmeren.ms.notify

import analytics.EventReport
import app.quavaro.EntranceConfig
import app.location.event.FunctionEvent
import app.tracking.ActivityStackManager
import app.ui.view.AppScope
import app.util2.DateUtils
import app.util2.Logger
import app.util2.Preferences
import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.notify.item.VerUpdatePush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.repository.VersionRepository
import com.obmeren.ms.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import time.Clock2
import evranix.EventBusCore
import evranix.EventBusStore
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.GsonHolder

@SuppressLint("MissingPermission")
object PushControl {
    val TAG = "ScanPush"
    /**
     * Kept only in memory, so it resets when the process restarts. Once it is true, dealVerUpdate
     * returns false for the rest of the process.
     */
    private var isPushedVersionUpdate = false

    /**
     * javaClass.simpleName of this object is "PushControl", so this reads the same key that
     * setLastPushTimeMillis writes. It falls back to 0 if MMKV throws.
     */
    private var lastPushTimeMillis: Long = try {
        MMKV.defaultMMKV().decodeLong(javaClass.simpleName + "_last_push_time")
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }

    /**
     * The deal methods call notify on this through ?., so they post nothing while it is null.
     */
    private var mNotificationManager: NotificationManager? = null

    /**
     * The key matches the one savePushTime writes for the same id. A 0 fallback lies on a
     * different day from now, so isSameDay returns false and the push is allowed.
     */
    private fun lastPushTime(id: Int): Long {
        return try {
            MMKV.defaultMMKV().decodeLong("Push_last_push_time_${id}")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Recommends the next entrance function, 14 - 20
     */
    private fun dealRecommend(context: Context): PushType? {
        val hour = DateUtils.getHourOfDay(Date(Clock2.now()))
        // The window covers hours 14 through 20 inclusive, so 20:59 passes and 21:00 does not.
        if (hour < 14 || hour > 20) {
            return null
        }
        val pushType = PushType.Recommend
        if (DateUtils.isSameDay(
                lastPushTime(pushType.ordinal),
                Clock2.now()
            )
        ) {
            return null
        }

        // The key order of getTitles() sets the rotation order used below.
        val list = EntranceConfig.getTitles().keys.toList()

        val isRecentlyUsed = FunctionUseRepository.isRecentlyUsed(null)
        if (!isRecentlyUsed) {
            //switch function
            val key = Preferences.getString("dealRecommend_function", false)
            // indexOf returns -1 for a missing or unknown key, so the rotation starts at index 0.
            // With 4 entries and the key at index 3, (3+1).mod(4) = 0 wraps back to the first
            // entry.
            val nextFunction = (list.indexOf(key) + 1).mod(list.size).let { list[it] }
            // Gives a whole number from 85 to 94 inclusive.
            val discount = Random().nextInt(10) + 85
            val functionName = EntranceConfig.getTitles()[nextFunction] ?: ""
            val content = context.getString(R.string.App_Push24, discount.toString(), functionName)
            val action = context.getString(R.string.App_Push25)

            val drawable = EntranceConfig.iconResIds[nextFunction]?.let { context.getDrawable(it) }
            // Rasterizes the function's icon into an ARGB bitmap for the large icon. It stays null
            // when no icon id is mapped.
            val bitmap = drawable?.let { d ->
                val bitmap = Bitmap.createBitmap(
                    d.intrinsicWidth,
                    d.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // Sets the bounds to the full canvas so the drawable fills the bitmap at its
                // intrinsic size.
                d.setBounds(0, 0, canvas.width, canvas.height)
                d.draw(canvas)
                bitmap
            }

            val builder = buildNotificationNormal(
                context = context,
                pushType = pushType,
                function = nextFunction,
                title = functionName,
                content = content,
                largeIcon = bitmap,
                actionIcon = R.drawable.ic_logo_notice2,
                action = action,
            )
            mNotificationManager?.notify(pushType.ordinal, builder.build())
            EventReport.reportPushShow("Recommend")

            savePushTime(pushType.ordinal, Clock2.now())
            // Only this branch stores the rotated function, so the next run without recent use
            // continues from here.
            Preferences.putString("dealRecommend_function", nextFunction, false)
        } else {
            val function = FunctionUseRepository.getLatestFunctionName()
            // Here the rotation advances from the most recently used function rather than from the
            // stored key.
            val nextFunction = (list.indexOf(function) + 1).mod(list.size).let { list[it] }
            val functionName = EntranceConfig.getTitles()[nextFunction] ?: ""
            // The content text names the last used function, while the title, icon and tap target
            // refer to the next one.
            val name = EntranceConfig.getTitles()[function] ?: ""
            val content = context.getString(R.string.App_Push26, name)
            val action = context.getString(R.string.App_Push25)

            val drawable = EntranceConfig.iconResIds[nextFunction]?.let { context.getDrawable(it) }
            val bitmap = drawable?.let { d ->
                val bitmap = Bitmap.createBitmap(
                    d.intrinsicWidth,
                    d.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                d.setBounds(0, 0, canvas.width, canvas.height)
                d.draw(canvas)
                bitmap
            }

            val builder = buildNotificationNormal(
                context = context,
                pushType = pushType,
                function = nextFunction,
                title = functionName,
                content = content,
                largeIcon = bitmap,
                actionIcon = R.drawable.ic_logo_notice2,
                action = action,
            )
            mNotificationManager?.notify(pushType.ordinal, builder.build())
            EventReport.reportPushShow("Recommend")
            savePushTime(pushType.ordinal, Clock2.now())
        }
        return pushType
    }

    /**
     * 7 - 12
     */
    private fun dealWakeUp(context: Context): PushType? {
        val hour = DateUtils.getHourOfDay(Date(Clock2.now()))
        // The window covers hours 7 through 12 inclusive. It does not overlap with dealRecommend's
        // 14 to 20.
        if (hour in 7..12) {
            val pushType = PushType.WakeUp
            if (DateUtils.isSameDay(
                    lastPushTime(pushType.ordinal),
                    Clock2.now()
                )
            ) {
                return null
            }
            val isRecentlyUsed = FunctionUseRepository.isRecentlyUsed(null)
            //wake up common
            if (isRecentlyUsed) {
                val function = FunctionUseRepository.getLatestFunctionName()
                val functionName = EntranceConfig.getTitles()[function] ?: ""
                val content = context.getString(R.string.App_Push22)
                val action = context.getString(R.string.App_Push23)

                // This uses the latest function itself, not the next one as dealRecommend does.
                val drawable = EntranceConfig.iconResIds[function]?.let { context.getDrawable(it) }
                val bitmap = drawable?.let { d ->
                    val bitmap = Bitmap.createBitmap(
                        d.intrinsicWidth,
                        d.intrinsicHeight, Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    d.setBounds(0, 0, canvas.width, canvas.height)
                    d.draw(canvas)
                    bitmap
                }

                val builder = buildNotificationNormal(
                    context = context,
                    pushType = pushType,
                    function = function,
                    title = functionName,
                    largeIcon = bitmap,
                    actionIcon = R.drawable.ic_logo_notice2,
                    action = action,
                    content = content
                )
                mNotificationManager?.notify(pushType.ordinal, builder.build())
                EventReport.reportPushShow("WakeUp")
            } else {
                //wake up new user
                val usedDay =
                    DateUtils.getDaysBetween(Clock2.now(), ScanApp.firstLaunchTime()) + 1
                val title = context.getString(R.string.App_Push21)
                val content = context.getString(R.string.App_Push19, usedDay.toString())
                val action = context.getString(R.string.App_Push2)
                val bitmap = context.getDrawable(R.drawable.ic_logo)?.let { d ->
                    val bitmap = Bitmap.createBitmap(
                        d.intrinsicWidth,
                        d.intrinsicHeight, Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    d.setBounds(0, 0, canvas.width, canvas.height)
                    d.draw(canvas)
                    bitmap
                }
                val builder = buildNotificationNormal(
                    context = context,
                    pushType = pushType,
                    function = "",
                    title = title,
                    largeIcon = bitmap,
                    actionIcon = R.drawable.ic_logo_notice2,
                    action = action,
                    content = content
                )
                mNotificationManager?.notify(pushType.ordinal, builder.build())
                EventReport.reportPushShow("WakeUp")
            }
            // Saved for both branches, so either kind of wake-up push blocks another wake-up until
            // the next day.
            savePushTime(pushType.ordinal, Clock2.now())
            return pushType
        }
        return null
    }

    private fun isFromDtOrAura():Boolean{
        // ignoreCase is false, so the match is case-sensitive.
        return CacheControl.mediaSource.contains("onedigitalturbine_int",false) || CacheControl.mediaSource.contains("aura_int",false)
    }

    fun notify(context: Context) {
        Logger.debug("${CacheControl.mediaSource} canNotice = ${CacheControl.isNoticeCanPush},isFromDtOrAura = ${isFromDtOrAura()}", TAG)
        // Only these two media sources are blocked when isNoticeCanPush is false. Every other
        // source goes on regardless of that flag.
        if (!CacheControl.isNoticeCanPush && isFromDtOrAura()){
            return
        }
        if (ActivityStackManager.isForeground(true)) return
        if (CacheControl.openAppTime == 0L) return
        // Needs at least 10 minutes in the background. A move to background at 12:00 blocks calls
        // until 12:10.
        if (Clock2.now() - CacheControl.backgroundTime < TimeUnit.MINUTES.toMillis(10)) return
        if(!NotificationUtils.checkNotification(context)) return

        var keyguardLocked = false
        try {
            // If the service lookup throws, keyguardLocked stays false and the push goes on.
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardLocked = km.isKeyguardLocked
        } catch (_: Exception) {
        }
        if (keyguardLocked) return

        val hour = DateUtils.getHourOfDay(Date(Clock2.now()))
        // At hour 13 or 21 to 23, both deal methods return null, so only the version-update path
        // runs.
        if (hour in 7..23) {
            AppScope.launch {
                mNotificationManager = createNormalChannel(context)
                // The Elvis operator tries dealRecommend only when dealWakeUp returns null.
                // Because the hour windows are disjoint, at most one of them posts per call.
                val push = dealWakeUp(context) ?: dealRecommend(context)
                if (push != null) {
                    // The overall last push time is updated only for wake-up and recommend pushes,
                    // not for version updates.
                    setLastPushTimeMillis(Clock2.now())
                } else {
                    // Passes true when the version was already checked today, which makes
                    // dealVerUpdate use the cached version instead of a network check.
                    dealVerUpdate(
                        PushType.Update,
                        context, DateUtils.isSameDay(
                            System.currentTimeMillis(), CacheControl.lastPushCheckVerTime
                        )
                    )
                }
            }
        }
    }

    suspend fun dealVerUpdate(type: PushType, context: Context, isCheckCache: Boolean = false): Boolean {
        Logger.debug("check version update", TAG)
        val isSameDay = DateUtils.isSameDay(System.currentTimeMillis(), CacheControl.lastPushCheckVerTime)
        // Without the cache flag, a second call on the same day returns early, so the network
        // check runs at most once per day. With the flag, the call goes on to the cache.
        if (isSameDay && !isCheckCache) return false

        if (isPushedVersionUpdate) return false
        val repository = VersionRepository()
        val version = if (isCheckCache) {
            repository.getCachedVersion()
        } else {
            try {
                // The timestamp is written before checkVersion runs, so a failed request still
                // counts as today's check.
                MMKV.defaultMMKV().encode("key_last_push_check_ver_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            repository.checkVersion()
        }
        if (version?.hasNewVersion() == true && version.version != null) {
            val newVersion = version.version!!
            // Non-forced versions the user chose to ignore are skipped. Forced versions are always
            // posted.
            if (newVersion.isNotForce() && repository.isVersionIgnore(newVersion.innerVersion.toString())) {
                Logger.debug("new version ignore: ${newVersion.innerVersion}", TAG)
                return false
            }
            val push = VerUpdatePush(context, newVersion)
            // Building and posting the notification is switched to the main dispatcher.
            withContext(Dispatchers.Main) {
                val notification =
                    if (newVersion.isForce()) push.createNotification(type, false, "10002")
                    else push.createNotification(type, false, "10000")
                val manager =
                    if (newVersion.isForce()) createResidentChannel(context) else createNormalChannel(context)
                // The id is the type ordinal, so posting again replaces the earlier update
                // notification of the same type.
                manager.notify(type.ordinal, notification.second)
                isPushedVersionUpdate = true
            }
            return true
        } else {
            withContext(Dispatchers.Main) {
                val manager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // With no new version, any update notification still shown under this type's id is
                // removed.
                manager.cancel(type.ordinal)
            }
        }
        return false
    }

    fun onClick(activity: Activity, intent: Intent) {
        // The extra holds the JSON that buildNotificationNormal wrote. A missing extra gives a
        // null type and an early return.
        val pushType: PushType? = GsonHolder.gson.fromJson(
            intent.getStringExtra("key_type"),
            object : TypeToken<PushType>() {}.type
        )
        if (pushType == null) return
        val function = intent.getStringExtra("key_function")
        // Only wake-up and recommend taps forward the function key through the event bus; other
        // types do nothing here.
        if (pushType.ordinal == PushType.WakeUp.ordinal || pushType.ordinal == PushType.Recommend.ordinal) {
            val event = FunctionEvent(function ?: "")
            (EventBusStore.get() as EventBusCore).postEvent(event, FunctionEvent::class.java.name)
        }
        // Blanks the type so the same intent is not handled as a push tap again.
        intent.putExtra("key_type", "")
    }

    /**
     * Writes the per-type key that lastPushTime reads. A failed write is only logged.
     */
    fun savePushTime(id: Int, time: Long) {
        try {
            MMKV.defaultMMKV().encode("Push_last_push_time_${id}", time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates the in-memory value first, so the getter reflects it even if the MMKV write throws.
     */
    fun setLastPushTimeMillis(value: Long) {
        this.lastPushTimeMillis = value
        try {
            MMKV.defaultMMKV().encode("PushControl_last_push_time", value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getLastPushTimeMillis() = this.lastPushTimeMillis

    fun createNormalChannel(context: Context): NotificationManager {
        // Channels exist only from Android O. Below that, the plain system NotificationManager is
        // returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createNotificationChannel(
                context,
                "10000",
                "Normal",
                NotificationManager.IMPORTANCE_HIGH,
                isMute = false,
                isVibrate = true,
                isShowBadge = false
            )
        } else {
            context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
        }
    }

    fun createResidentChannel(context: Context): NotificationManager {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same as createNormalChannel but with channel id "10002", which dealVerUpdate uses
            // for forced updates.
            NotificationUtils.createNotificationChannel(
                context,
                "10002",
                "Version",
                NotificationManager.IMPORTANCE_HIGH,
                isMute = false,
                isVibrate = true,
                isShowBadge = false
            )
        } else {
            context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
        }
    }

    fun buildNotificationNormal(
        context: Context,
        pushType: PushType,
        function: String,
        title: String,
        content: String,
        largeIcon: Bitmap? = null,
        @DrawableRes actionIcon: Int = -1,
        action: String? = null
    ): NotificationCompat.Builder {
        val intent0 = Intent(context, SplashActivity::class.java).apply {
            putExtra("key_type", GsonHolder.gson.toJson(pushType))
            putExtra("key_function", function)
        }
        // The request code is the type ordinal, so each type gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras when the same type is built again.
        // FLAG_IMMUTABLE is added from Android S, where a mutability flag is required.
        val pendingIntent = PendingIntent.getActivity(
            context,
            pushType.ordinal,
            intent0,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The channel id is always "10000", whatever channel the caller created.
        val builder = NotificationCompat.Builder(context, "10000")
            .setContentText(content)
            .setSmallIcon(R.drawable.ic_logo_notice2)
            .setColor(ContextCompat.getColor(context, R.color.c5))
            .setAutoCancel(true)
            .setNumber(1)
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon)
        }
        // An empty title leaves the notification without a content title, as in the recommend push
        // when the function has no title.
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title)
        }
        // -1 means no action button. The button reuses the content PendingIntent, so it opens the
        // same screen as a tap.
        if (actionIcon != -1) {
            builder.addAction(
                actionIcon,
                action,
                pendingIntent
            )
        }
        return builder
    }

    /**
     * Recreates the normal channel so the manager is set, then removes the wake-up and recommend
     * notifications by their ordinal ids. Version-update notifications are left in place.
     */
    fun clear() {
        mNotificationManager = createNormalChannel(CTX.context())
        mNotificationManager?.cancel(PushType.WakeUp.ordinal)
        mNotificationManager?.cancel(PushType.Recommend.ordinal)
    }
}
