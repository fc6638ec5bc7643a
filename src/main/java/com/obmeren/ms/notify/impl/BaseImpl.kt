/*
 * Decides whether a push of a given type may be shown now, and keeps per-type push and click times
 * in MMKV under keys built from pushType.functionName. execute runs gates in a fixed order: plan
 * exists, a global 10-minute gap since RetentionPush, a minimum margin since lastPushTime, use
 * days, screen status, the daily time window, and the per-plan showExpire. The first gate that
 * fails returns false together with the plan. Only when all gates pass is the notification channel
 * created and stored in mNotificationManager. Subclasses change keys and gates by overriding
 * pushType, minMarginDuration, isLocalSetTime and getPloy.
 */
package com.obmeren.ms.notify.impl

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.obmeren.ms.CTX
import com.obmeren.ms.ScanApp
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.InPushControl
import com.obmeren.ms.notify.NotificationUtils
import com.obmeren.ms.notify.RetentionPush
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.notify.model.Source
import com.tencent.mmkv.MMKV
import time.Clock2
import utils.isSameDayOfMillis
import utils.startOfDayMillis
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MINUTES
import kotlin.math.max
import kotlin.math.min

open class BaseImpl : IPush {

    /**
     * Stays null until an execute call passes every gate.
     */
    open var mNotificationManager: NotificationManager? = null

    override fun clearWait10() {
    }

    override suspend fun execute(source: Source, lastPushTime: Long): Pair<Boolean, PloyEntity?> {
        var ploy = getPloy(source)
        var now = Clock2.currentTimeMillis()
        if (null == ploy) return Pair(false, ploy)
        // Any push recorded by RetentionPush within the last 10 minutes blocks this one, whatever
        // its type.
        if (now - RetentionPush.lastPushTimeMillis < MINUTES.toMillis(10)) return Pair(false, ploy)
        var lastShowMargin = now - lastPushTime
        // A margin of 0 from the subclass means the plan's otherShowExpire minutes are used
        // instead; for example, 30 gives 1,800,000 ms.
        var lastShow = minMarginDuration()
        if (lastShow == 0L) lastShow =
            MINUTES.toMillis(ploy.otherShowExpire.toLong())
        val app = CTX.app as ScanApp
        val lastOpenTime = ScanApp.lastOpenTime()
        // endTime is in seconds after today's midnight; for example, 79200 gives midnight plus
        // 79,200,000 ms.
        val endDayDate = ploy.endTime * 1000L + startOfDayMillis(now)
        // Shorten the margin when the app was opened today close to the end of the push window
        if (lastOpenTime.isSameDayOfMillis(now) && endDayDate - lastOpenTime < HOURS.toMillis(4)) {
            // Example: window end at 22:00 and last push at 18:00 give remainTime 2 h. With
            // lastShow 3 h, the margin shrinks to 2 h. A remainTime under 10 minutes is raised to
            // 10 minutes, and the result never exceeds the original lastShow.
            val remainTime = (endDayDate - lastPushTime) / 2
            lastShow = min(max(remainTime, MINUTES.toMillis(10)), lastShow)
        }
        if (lastShowMargin < lastShow) {
            return Pair(false, ploy)
        }
        // Blocks while ScanApp.getUseDays(now) is below the plan's effectDayth.
        if (ploy.effectDayth > ScanApp.getUseDays(now)) return Pair(false, ploy)
        if (!InPushControl.checkScreenStatus(ploy.screenStatus, source)) return Pair(
            false, ploy
        )

        if (!isLocalSetTime()) {
            // The window runs from startTime to endTime seconds after today's midnight and
            // includes both ends. The non-short-circuit or evaluates both sides.
            val outOfWindow: Boolean = (now < ploy.startTime * 1000L + startOfDayMillis(now)) or
                    (now > ploy.endTime * 1000L + startOfDayMillis(now))
            if (outOfWindow) return Pair(
                false, ploy
            )
        }
        var pushTime = lastPushTime(ploy.id)
        var del = now - pushTime
        // lastPushTime returns 0 for any time not on today, so del becomes very large and the
        // first push of a day passes this gate.
        if (del < MINUTES.toMillis(ploy.showExpire.toLong())) return Pair(
            false, ploy
        )
        // The channel is created only after every gate has passed.
        mNotificationManager = createChannel(ploy)

        return Pair(true, ploy)
    }

    override fun minMarginDuration(): Long {
        return 0
    }

    override fun lastPushClickTime(): Long {
        val key = "Push_last_click_push_time_" + pushType.functionName
        return try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // A key that has never been written decodes as 0.
            mmkv.decodeLong(key)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    override fun lastPushTime(id: Int): Long {
        val key = "Push_last_push_time_" + pushType.functionName + "_" + id
        var g = try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.decodeLong(key)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        // Times from an earlier day read as 0, so the showExpire spacing applies within a single
        // day only.
        return if (!g.isSameDayOfMillis(Clock2.currentTimeMillis())) 0 else g
    }

    override fun savePushClickTime() {
        val key = "Push_last_click_push_time_" + pushType.functionName
        val now = Clock2.currentTimeMillis()
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Uses the same key that lastPushClickTime reads.
            mmkv.m(now, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun savePushTime(id: Int) {
        val key = "Push_last_push_time_" + pushType.functionName + "_" + id
        val now = Clock2.currentTimeMillis()
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            // Uses the same per-plan key that lastPushTime reads.
            mmkv.m(now, key)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * create notification channel
     */
    private fun createChannel(config: PloyEntity): NotificationManager {

        // Notification channels exist only from API 26; on older versions the plain system
        // NotificationManager is returned.
        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createNotificationChannel(
                CTX.ctx,
                channelId(config),
                pushType.functionName,
                NotificationManager.IMPORTANCE_HIGH,
                config.needSound == 0,
                config.needVibrate == 1,
                config.lightScreen == 1,
                true
            )
        } else CTX.ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun channelId(config: PloyEntity): String {
        // Example: lightScreen 1, needSound 0 and needVibrate 1 give "<functionName>_l1_s0_v1".
        // Plans with different flags therefore get separate channels, since a channel's sound and
        // vibration settings are fixed once it is created.
        return "${pushType.functionName}_l${config.lightScreen}_s${config.needSound}_v${config.needVibrate}"
    }

    /**
     * get type
     */
    override val pushType: PushType
        get() = PushType.None

    /**
     * get related push plan
     *
     * @param source push source
     */
    override fun getPloy(source: Source): PloyEntity? {
        return InPushControl.getPloyConfig(source, pushType)
    }

    /**
     * @return true to skip checking the current time against the plan's start and end time
     */
    override fun isLocalSetTime(): Boolean {
        // Returning false makes execute apply the plan's daily time window.
        return false
    }


}
