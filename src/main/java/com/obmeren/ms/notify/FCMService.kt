/*
 * Receives push messages and forwards their custom key/value data to InPushControl. It also sends
 * refreshed tokens to the app's backend and to AppsFlyer. When the message's u map is null, it is
 * rebuilt from n, dropping system keys, before any handling. A push_type of FCMPush also flushes
 * pending analytics events. A v value is built from n when it is missing, and is only logged.
 */
package com.obmeren.ms.notify

import androidx.collection.ArrayMap

import analytics.EventReport

import app.util2.Logger
import app.util2.UserControl

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.s
import com.obmeren.ms.notify.model.Source

class FCMService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Only String values from n are copied, and the result is stored back into u, so later
        // reads of u see the filtered map.
        var data = message.u
        if (data == null) {
            val dataReflect = ArrayMap<String, String>() // 存储自定义参数的数据
            val entrySet: Set<String> = message.n.keySet()
            for (key in entrySet) {
                val value = message.n[key]
                if (value is String) {
                    // For example, "gcm.n.title" and "collapse_key" are skipped, while "push_type"
                    // and "sub_type" are kept.
                    if (key.startsWith("google.") || key.startsWith("gcm.") || key == "from" || key == "message_type" || key == "collapse_key"
                    ) { //过滤系统自带参数
                        continue
                    }
                    dataReflect[key] = value
                }
            }
            message.u = dataReflect
        }
        // Read again because the branch above may have just filled u.
        data = message.u
        if (data != null && data.isNotEmpty()) {
            Logger.debug("Message data payload: $data", "FCMService")
            val push_type = data["push_type"]
            val sub_type = data["sub_type"]
            Logger.debug("fcm push_type:$push_type,sub_type:$sub_type", "FCMService")
            // Only the FCMPush type flushes events first. Every non-empty data map still reaches
            // InPushControl, even when sub_type is null.
            if ("FCMPush" == push_type) {
                EventReport.flushEvents()
            }
            InPushControl.notify(Source.FCM, sub_type)
        }
        // v is filled from n only when it is still null and s.l accepts n, so an existing v is
        // never replaced.
        if (message.v == null && s.l(message.n)) {
            message.v = RemoteMessage.a_2(s(message.n))
        }
        // Check if message contains a notification payload.
        if (message.v != null) {
            Logger.debug("Message Notification Body: " + message.v!!.a, "FCMService")
        }
    }

    /**
     * The token goes to UserControl and also to AppsFlyer's uninstall tracking, using the
     * application context.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        UserControl.postFcmToken(token)
        val context = applicationContext
        Logger.debug("fcm token report af:$token", "FCM")
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }
}
