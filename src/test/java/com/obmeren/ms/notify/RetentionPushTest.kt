/*
 * Checks the retention notification tied to the first-start language screen. One test builds
 * LangSelectActivity and confirms nothing is posted while it is in front. It then pauses and stops
 * the screen and expects a notification with id PushType.RetentionSplash.ordinal whose tap opens
 * SplashActivity with the type as JSON in "key_type". The other test also starts MainActivity and
 * expects no such notification when the main screen goes to the background.
 */
package com.obmeren.ms.notify

import android.Manifest
import android.app.NotificationManager
import app.ads.GsonHolder
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.MainActivity
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import com.obmeren.ms.ui.selectlanguage.LangSelectActivity
import com.obmeren.ms.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Retention push: the language screen of a first start arms the splash retention notification, which is posted when the app goes to the background and opens the splash with its type. */
@RunWith(RobolectricTestRunner::class)
class RetentionPushTest {
    @Test
    fun theLanguageScreenArmsTheRetentionPushThatTheBackgroundPosts() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before any screen is built, so the permission cannot hold back the post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val language = Robolectric.buildActivity(LangSelectActivity::class.java).setup()
        // Nothing is posted while the language screen is still in front; the post waits for the
        // background.
        assertEquals(0, manager.allNotifications.size)

        language.pause().stop()
        // This notification's id is the enum's ordinal, not 100 times the type id as in
        // FcmPushTest.
        runUntil { manager.getNotification(PushType.RetentionSplash.ordinal) != null }
        val posted = manager.getNotification(PushType.RetentionSplash.ordinal)
        assertNotNull(posted)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        // The type round-trips through Gson as a JSON string, the form the splash reads back from
        // the intent.
        assertEquals(PushType.RetentionSplash, GsonHolder.getGson().fromJson(tap.getStringExtra("key_type"), PushType::class.java))
        language.destroy()
    }

    @Test
    fun reachingTheMainScreenDisarmsIt() = withBackend {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val language = Robolectric.buildActivity(LangSelectActivity::class.java).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The language screen is destroyed while the main screen is still up, so only the main
        // screen's stop could post anything.
        language.pause().stop().destroy()

        main.pause().stop()
        // A condition that is never true makes runUntil just run the loopers for 3 s, giving any
        // delayed post time to appear before the null check.
        runUntil(3_000) { false }
        assertNull(manager.getNotification(PushType.RetentionSplash.ordinal))
        main.destroy()
        // Makes the block end with Unit instead of the controller that destroy() returns.
        Unit
    }
}
