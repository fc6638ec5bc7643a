package com.obmeren.ms.notify

import android.Manifest
import android.app.NotificationManager
import android.os.Bundle
import app.ads.GsonHolder
import app.api.ApiClient
import app.util2.UserControl
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.obmeren.ms.network.entity.req.InitReq
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.splash.SplashActivity
import com.obmeren.ms.withBackend
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messaging: the FCM token goes to the backend for the signed-in user; a message received in the background becomes the notification the backend's push strategy names, which opens the splash with its type. */
@RunWith(RobolectricTestRunner::class)
class FcmPushTest {
    @Test
    fun theTokenGoesToTheBackendAndAMessageBecomesANotification() = withBackend { backend ->
        val app = RuntimeEnvironment.getApplication()
        // Signed in as the splash signs in; the app was opened before.
        runBlocking { ApiClient.safeCall { init(InitReq(1)) } }.data.let { UserControl.onAuthChanged(it) }
        MMKV.defaultMMKV().encode("key_last_show_splash_time", System.currentTimeMillis())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The login sends the messaging token to the backend under the user's login token.
        runUntil { backend.count("fcm_token") == 1L }
        val sent = backend.records().last { it.get("_call").asString == "fcm_token" }.get("token").asString
        assertEquals(FirebaseMessaging.getInstance().token.result, sent)

        val service = Robolectric.buildService(FCMService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("push_type", "FCMPush"); putString("sub_type", "daily") }))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        runUntil { manager.getNotification(100 * PushType.WakeUp.id) != null }
        val posted = manager.getNotification(100 * PushType.WakeUp.id)
        assertNotNull(posted)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        assertEquals(PushType.WakeUp, GsonHolder.getGson().fromJson(tap.getStringExtra("key_type"), PushType::class.java))
        assertTrue(manager.allNotifications.size == 1)
    }
}
