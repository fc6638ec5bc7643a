/*
 * Helpers for notification channels and notification permission. They create a channel only when
 * it is missing, decide whether notifications can currently be shown, and check whether a channel
 * exists. They also send the user either to the Android 13 runtime permission request or to the
 * system's app notification settings. A permanent-denial flag under the key
 * notificationSetting_never decides which of those two routes notificationSetting takes.
 */
package com.obmeren.ms.notify

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import analytics.EventReport
import app.util2.Preferences
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tencent.mmkv.MMKV

object NotificationUtils {

    /**
     * An existing channel is left untouched, so new name, sound, vibration or badge arguments have
     * no effect for an id that is already registered. The manager is returned either way.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int,
        isMute: Boolean,
        isVibrate: Boolean = false,
        enableLights: Boolean = true,
        isShowBadge: Boolean = true
    ): NotificationManager {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var mChannel: NotificationChannel? = null
        // A failed lookup falls through to creating the channel.
        try {
            mChannel = notificationManager.getNotificationChannel(channelId)
        } catch (e: Exception) {
            // 查询失败时按未创建处理
        }

        if (mChannel == null) {
            val newChannel = NotificationChannel(channelId, channelName, importance)
            // Sound is cleared only for mute channels; otherwise the channel keeps the system
            // default.
            if (isMute) {
                newChannel.setSound(null, null)
            }
            newChannel.enableVibration(isVibrate)
            newChannel.enableLights(enableLights)
            newChannel.setShowBadge(isShowBadge)
            notificationManager.createNotificationChannel(newChannel)
        }

        return notificationManager
    }


    /**
     * Returns false when the app-level switch is off. On Android 8 and later with channels
     * present, it returns true only if at least one channel's importance is not NONE; for example,
     * two channels that are both blocked give false. With no channels, the app-level result
     * stands, because any on an empty list is false.
     */
    fun checkNotification(context: Context): Boolean {
        val notification = NotificationManagerCompat.from(context)
        var isEnabled = notification.areNotificationsEnabled()
        //Android 8.0版本适配
        if (isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val isEmpty = notification.notificationChannels.isEmpty()
            val channels = notification.notificationChannels
            if (isEmpty) {
                if (channels.any { it.importance == NotificationManager.IMPORTANCE_NONE }) {
                    return false
                }
            } else {
                isEnabled = channels.any {
                    it.importance != NotificationManager.IMPORTANCE_NONE
                }
            }
        }
        return isEnabled
    }

    /**
     * Any channel id counts as created below Android 8, since channels do not exist there.
     */
    fun isNotificationChannelCreated(context: Context, channelId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true // 低于 Android 8.0 没有 NotificationChannel，默认返回 true
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = notificationManager.getNotificationChannel(channelId)
        return channel != null
    }


    /**
     * On Android 13 and later, unless the user has permanently denied the permission, this
     * requests POST_NOTIFICATIONS and returns without opening settings or invoking gotoOut.
     * Otherwise it opens the app's notification settings and then calls gotoOut.
     */
    fun notificationSetting(context: Activity, gotoOut: (() -> Unit)? = null) {
        if (Build.VERSION.SDK_INT >= 33) {// Android 13
            if (!Preferences.getBoolean("notificationSetting_never", false)) {
                // 未被永久拒绝时直接申请通知权限
                XXPermissions.with(context)
                    .permission(Manifest.permission.POST_NOTIFICATIONS)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean
                        ) {
                            // 上报主动授权
                            EventReport.reportNotifyOpenOnce()
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            super.onDenied(permissions, doNotAskAgain)
                            try {
                                // Falls back to the default MMKV instance when Preferences has
                                // none. Write errors are only printed, so the permanent-denial
                                // flag may stay unset and the request would be shown again next
                                // time.
                                val mmkv = Preferences.mmkvInstance ?: MMKV.defaultMMKV()
                                mmkv.o("notificationSetting_never", doNotAskAgain)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                return
            }

        }
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        when {
            // Android 8 and later identify the app through the standard package extra.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }

            //这种方案适用于 API 21——25，即 5.0——7.1 之间的版本可以使用
            else -> {
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
        }
        // NEW_TASK is set so the settings screen opens in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        gotoOut?.invoke()
    }

}
