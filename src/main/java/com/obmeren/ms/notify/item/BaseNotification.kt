/*
 * Builds and posts custom-layout notifications. Subclasses supply RemoteViews for several layout
 * variants, an extras Bundle and an optional target activity. This base class chooses which
 * variants to use from the device brand and SDK level. createNotification makes sure the channel
 * exists, passes the chosen views to NotificationHelper.buildNotification, and returns the extras
 * together with the built notification. showNotification builds on the caller's thread, then runs
 * NotificationHelper.notify on the IO dispatcher of AppScope.scope with that same extras Bundle.
 */
package com.obmeren.ms.notify.item

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import com.obmeren.ms.network.entity.resp.PloyEntity
import com.obmeren.ms.notify.NotificationHelper
import com.obmeren.ms.notify.NotificationUtils
import com.obmeren.ms.notify.model.PushType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.view.AppScope
import app.util2.RomUtils

abstract class BaseNotification(private val context: Context) {

    abstract fun getHeadRemoteViews(): RemoteViews
    abstract fun getNorRemoteViews(): RemoteViews
    abstract fun get64RemoteViews(): RemoteViews
    abstract fun get31NorRemoteViews(): RemoteViews
    abstract fun getExDataBundle(): Bundle
    abstract fun getActivityClass(): Class<out Activity>?

    open fun createNotification(
        pushType: PushType,
        autoCancel: Boolean,
        channelId: String = "10000",
        ploy: PloyEntity? = null,
        style: String = "Normal"
    ): Pair<Bundle, Notification> {
        val norRemoteViews = getNorRemoteViews()
        val norRemoteViews2: RemoteViews?
        val brand = RomUtils.getNormalizedBrand()
        // Xiaomi and Redmi brands, and any device below Android 10, always get the 64 layout; for
        // example, a Redmi on API 31 uses get64RemoteViews and never the 31 variant. The test uses
        // contains with lowercase literals, so it depends on the text that getNormalizedBrand
        // returns.
        if (brand.contains("xiaomi") || brand.contains("redmi") || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            norRemoteViews2 = get64RemoteViews()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                norRemoteViews2 = get31NorRemoteViews()
            } else {
                // On API 29–30 for other brands, the very same RemoteViews object fills both the
                // normal and the second view slot.
                norRemoteViews2 = norRemoteViews
            }
        }

        // Head-up views are only built on API 31+; older versions pass null to buildNotification.
        val headRemoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getHeadRemoteViews()
        } else {
            null
        }
        val exData = getExDataBundle()
            .apply {
                // Added after the subclass builds its bundle, so this overrides any "Style" the
                // subclass may have set.
                putString("Style", style)
            }

        // Notification Channel
        if (!NotificationUtils.isNotificationChannelCreated(context, channelId)) {
            // Channels exist only from API 26; the channel is created once per channelId and named
            // after pushType.functionName, with high importance, lights and vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationUtils.createNotificationChannel(
                    context,
                    channelId,
                    pushType.functionName,
                    NotificationManager.IMPORTANCE_HIGH,//消息重要性等级
                    false,
                    enableLights = true,
                    isVibrate = true
                )
            }
        }

        val notification1 = NotificationHelper.buildNotification(
            context,
            headRemoteViews,
            norRemoteViews2,
            norRemoteViews,
            pushType,
            exData,
            autoCancel,
            getActivityClass(),
            channelId,
            ploy
        )

        return Pair(exData, notification1)
    }

    fun showNotification(
        pushType: PushType,
        autoCancel: Boolean = true,
        channelId: String,
        ploy: PloyEntity?,
        reportId: String = pushType.functionName,
        style: String = "Normal"
    ) {
        // Layout and channel work runs on the calling thread; only the notify call moves to IO.
        // getActivityClass is called again inside the coroutine, so a subclass whose result
        // depends on state may return a different class there than it did at build time.
        val (exData, notification) = createNotification(pushType, autoCancel, channelId, ploy, style)
        AppScope.scope.launch(context = Dispatchers.IO) {
            NotificationHelper.notify(
                context,
                pushType,
                notification,
                getActivityClass(),
                exData,
                ploy,
                reportId,
                style
            )
        }
    }
}
