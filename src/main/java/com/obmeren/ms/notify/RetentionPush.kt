/*
 * Holds at most one pending retention notification kind, recorded by waitNotify and posted by
 * checkNotify. Splash and Ad notifications are built by their item classes on channel "10001".
 * Complete notifications are built by buildNotificationNormal from the most recently used
 * function's title and icon. Every notification uses its PushType ordinal as the id, so posting
 * again replaces the earlier one and clear can cancel all three. waitType stays set after posting
 * until reset is called. The last post time is kept in MMKV, and onClick compares a click against
 * the time waitNotify last received a function name.
 */
package com.obmeren.ms.notify

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import analytics.EventReport
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.notify.item.RetentionAd
import com.obmeren.ms.notify.item.RetentionSplash
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.repository.FunctionUseRepository
import com.obmeren.ms.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import app.quavaro.EntranceConfig
import app.location.event.RetentionClickEvent
import evranix.EventBusCore
import evranix.EventBusStore
import app.ads.GsonHolder
import time.Clock2
import app.util2.Logger
import java.util.concurrent.TimeUnit

/**
 * 留存通知
 */
object RetentionPush {
    /**
     * Only checkNotify reads this; null means nothing is pending. waitNotify overwrites it, so
     * only the latest request is kept.
     */
    private var waitType: Type? = null
    private var function = ""

    /**
     * Only the pending type is cleared; function and lastFunctionTime keep their values.
     */
    fun reset() {
        waitType = null
    }

    /**
     * 发送等待中的留存通知
     */
    fun checkNotify() {
        // Skips only when isNoticeCanPush is false and isFromDtOrAuraOrOrganic() is true; either
        // condition alone lets the check continue.
        if (!CacheControl.isNoticeCanPush && InPushControl.isFromDtOrAuraOrOrganic()) {
            return
        }
        if (waitType == null) {
            return
        }
        // The manager must exist before any notify call below, and on Android O and later this
        // also creates channel "10001" used by the Splash and Ad branches.
        initNotificationManager(CTX.context)
        if (!NotificationUtils.checkNotification(CTX.context)) {
            return
        }
        EventReport.reportEvent("Push_Show_Retention")

        if(waitType == Type.Splash) {
            val type2 = PushType.RetentionSplash
            EventReport.reportPushShow(type2.functionName)
            // A null result from createNotification returns here after the show event was already
            // reported, and lastPushTimeMillis is left unchanged.
            val (_, notification) =
                    RetentionSplash(CTX.context).createNotification(type2,
                            autoCancel = false, channelId = "10001")?:return
            mNotificationManager?.notify(type2.ordinal, notification)
        } else if(waitType == Type.Complete) {
            val functionName = FunctionUseRepository.getLatestFunctionName()
            // A function missing from the titles map gives an empty title, and
            // buildNotificationNormal then sets no content title.
            val functionTitle = EntranceConfig.getTitles()[functionName] ?: ""
            val notificationTitle = CTX.app.getString(R.string.App_Push27)
            val notificationDesTitle = CTX.app.getString(R.string.App_Push28)
            //获取ic
            val bitmap:Bitmap?
            val resIcon =  EntranceConfig.iconResIds[functionName]?.let {
                CTX.app.getDrawable(it)
            }
            if (resIcon != null) {
                // createBitmap throws for a non-positive size, such as a drawable reporting -1
                // because it has no intrinsic dimensions.
                val bitmapTmp = Bitmap.createBitmap(
                        resIcon.intrinsicWidth, resIcon.intrinsicHeight,
                        Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmapTmp)
                resIcon.setBounds(0, 0, canvas.width, canvas.height)
                resIcon.draw(canvas)
                bitmap = bitmapTmp
            } else {
                bitmap = null
            }
            val type2 = PushType.RetentionComplete
            // Argument order places functionTitle as the title, App_Push27 as the body text and
            // App_Push28 as the label of an action button. That action uses ic_stat_notify and the
            // same tap intent, on channel "10000" rather than "10001".
            val builder = buildNotificationNormal(CTX.app, type2, functionName,
                    functionTitle,notificationTitle,bitmap,
                    R.drawable.ic_stat_notify,notificationDesTitle)
            mNotificationManager?.notify(type2.ordinal, builder.build())
            EventReport.reportPushShow("RetentionComplete")
        } else if(waitType == Type.Ad) {
            val type2 = PushType.RetentionAd
            EventReport.reportPushShow(type2.functionName)
            val (_, notification) =
                    RetentionAd(CTX.context).createNotification(type2,
                            autoCancel = false,
                            channelId = "10001")?:return
            mNotificationManager?.notify(type2.ordinal, notification)
        } else {
            return
        }
        // Reached only after one of the three branches posted a notification; every other path
        // returned earlier.
        RetentionPush.lastPushTimeMillis = Clock2.now()
    }

    /**
     * Set in memory only, so after a process start it is 0, and onClick's one-minute window cannot
     * match until waitNotify runs with a function.
     */
    private var lastFunctionTime = 0L

    /**
     * For this object, simpleName plus the suffix is the same "RetentionPush_last_push_time" key
     * the setter writes. MMKV returns 0 when the key is absent.
     */
    var lastPushTimeMillis: Long = try {
        MMKV.defaultMMKV().decodeLong(RetentionPush::class.java.simpleName + "_last_push_time")
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
        set(value) {
            // The field is updated before the MMKV write, so a failed write leaves the in-memory
            // value newer than the stored one.
            field = value
            try {
                MMKV.defaultMMKV().m(value, "RetentionPush_last_push_time")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    private var mNotificationManager: NotificationManager? = null

    /**
     * response to click event from push
     */
    fun onClick(pushType: PushType?) {
        // A null pushType makes the ordinal null, so the comparison fails and no event is posted.
        if (pushType?.ordinal == PushType.RetentionComplete.ordinal && Clock2.now()
                - lastFunctionTime < TimeUnit.MINUTES.toMillis(1)) {
            (EventBusStore.singleEventBus as EventBusCore).postEvent(RetentionClickEvent(), RetentionClickEvent::class.java.name)
        }
    }

    fun isFromRetention(pushType: PushType?): Boolean {
        return pushType == PushType.RetentionSplash || pushType == PushType.RetentionAd
                || pushType == PushType.RetentionComplete
    }

    fun isShowSplashAd(pushType: PushType?): Boolean {
        // Returns false only for RetentionSplash and RetentionAd. Null, any non-retention type and
        // RetentionComplete all return true.
        return pushType == null || !isFromRetention(pushType) || pushType == PushType.RetentionComplete
    }

    /**
     * 记录待发送的通知类型
     */
    fun waitNotify(type: Type,function:String = "") {
        Logger.debug("waitNotify ${type.name}", RetentionPush::class.java.simpleName)
        this.waitType = type
        this.function = function
        // An empty function leaves lastFunctionTime untouched, so an earlier timestamp can still
        // satisfy onClick's one-minute check.
        if(!TextUtils.isEmpty(function)) {
            lastFunctionTime = Clock2.now()
        }
    }

    private fun createNotificationManagerForMax(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        var notificationChannelId = "10003"
        NotificationUtils.createNotificationChannel(
                context,
                notificationChannelId,
                "Scan",
                NotificationManager.IMPORTANCE_MAX,
                isMute = true,
                isVibrate = false,
                isShowBadge = true
        )
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun buildNotificationNormal(context: Context, pushType: PushType,function: String, title: String,
                                content: String,
                                largeIcon: Bitmap? = null,
                                @DrawableRes actionIcon: Int = -1,
                                action: String? = null): NotificationCompat.Builder {
        val finalLargeIcon: Bitmap? = largeIcon
        val intent = Intent(context, SplashActivity::class.java)
        // The push type travels as JSON and the function name as a plain extra, both to
        // SplashActivity.
        intent.putExtra("key_type", GsonHolder.getGson().toJson(pushType))
        intent.putExtra("key_function", function)

        // Android 12 (API 31) and later require an explicit mutability flag on PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same request
        // code.
        val flag = if (VERSION.SDK_INT >= VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Using the ordinal as the request code keeps each PushType's PendingIntent separate, so
        // two types never overwrite each other's extras.
        val contentIntent = PendingIntent.getActivity(context, pushType.ordinal, intent, flag)

        val notificationBuilder =
                NotificationCompat.Builder(context, "10000")
                        .setContentText(content)
                        .setSmallIcon(R.drawable.ic_stat_notify)
                        .setColor(ContextCompat.getColor(context, R.color.c5))
                        .setAutoCancel(true)
                        .setNumber(1) // 通知数字提醒
                        .setContentIntent(contentIntent)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)

        if (finalLargeIcon != null) {
            notificationBuilder.setLargeIcon(finalLargeIcon)
        }
        if (!TextUtils.isEmpty(title)) {
            notificationBuilder.setContentTitle(title)
        }
        // -1 is the default meaning no action button; any other resource id adds a button that
        // fires the same content intent.
        if (actionIcon != -1) {
            notificationBuilder.addAction(actionIcon, action, contentIntent)
        }
        return notificationBuilder
    }

    private fun initNotificationManager(context: Context) {
        // Only the first call fetches the manager and creates the channel. On versions before O it
        // stops after fetching, because channels do not exist there.
        if (mNotificationManager == null) {
            mNotificationManager =
                    ContextCompat.getSystemService(context, NotificationManager::class.java)
            if (VERSION.SDK_INT < VERSION_CODES.O) {
                return
            }
            NotificationUtils.createNotificationChannel(context, "10001",
                    "Remind",
                    NotificationManager.IMPORTANCE_HIGH,
                    isMute = true,
                    isVibrate = false,
                    isShowBadge = true)
        }
    }

    /**
     * checkNotify maps Splash, Complete and Ad to PushType.RetentionSplash, RetentionComplete and
     * RetentionAd respectively.
     */
    enum class Type {Splash, Complete, Ad}

    fun clear() {
        initNotificationManager(CTX.context)
        // These ids match the ordinals passed to notify in checkNotify, so each retention
        // notification is removed whichever branch posted it.
        mNotificationManager?.cancel(PushType.RetentionSplash.ordinal)
        mNotificationManager?.cancel(PushType.RetentionComplete.ordinal)
        mNotificationManager?.cancel(PushType.RetentionAd.ordinal)
    }

}
