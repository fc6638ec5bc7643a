package com.obmeren.ms.ui.lock

import android.Manifest
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.prinelor.PrineLor
import app.util2.UserControl
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.network.entity.req.InitReq
import com.obmeren.ms.notify.InPushControl
import com.obmeren.ms.notify.item.LockActPushActivity
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.news.NewsDetailsActivity
import com.obmeren.ms.ui.splash.SplashActivity
import com.obmeren.ms.ui.widget.AlarmWeatherView
import com.obmeren.ms.withBackend
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Lock-screen pages, from the screen turning on while the main screen is in the background and the keyguard locked:
 * the image push's page shows the image's text and its button opens the app; the morning weather push's page shows
 * the place's weather and the backend's wake-up news, a news tap opens its details, a weather tap opens the app.
 */
@RunWith(RobolectricTestRunner::class)
class LockNewsActivityTest {
    // Push strategies shown on screen-on (screen status 3) with their full-screen page: the image push (type 1),
    // which may not repeat within 30 minutes, and the morning push (type 5), whose window the app moves up to 30
    // minutes later (here it opens before midnight).
    private fun ploy(id: Int, type: Int) = """{"id": $id, "show_expire": 30, "push_type": $type, "start_time": -1800,
        "end_time": 86400, "is_hang": 1, "screen_status": 3, "light_screen": 0, "need_sound": 0, "need_vibrate": 0,
        "mask_return_key": 0, "close_pop_window": 0, "use_ac": 1, "effect_dayth": 0, "hang_begin_dayth": 0,
        "hang_interval_dayth": 0, "other_show_expire": 0, "pre_load_ad": 0}"""

    /** The page the push of [type] opens full-screen once the screen turns on (after the app's own check on going to the background). */
    private fun screenOnOpens(type: PushType): Intent {
        val app = RuntimeEnvironment.getApplication()
        runUntil(20_000) { !InPushControl.isDealing }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        var posted: Notification? = null
        runUntil(30_000) { posted = manager.getNotification(100 * type.id); posted != null && !InPushControl.isDealing }
        return shadowOf(posted!!.fullScreenIntent).savedIntent
    }

    @Test
    fun theScreenTurningOnOpensTheImagePageAndThenTheMorningPage() = withBackend("push_strategy.json" to { "[${ploy(7, 1)}, ${ploy(8, 5)}]" }) {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { ApiClient.safeCall { init(InitReq(1)) } }.data.let { UserControl.onAuthChanged(it) }
        MMKV.defaultMMKV().encode("key_last_show_splash_time", System.currentTimeMillis())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        PrineLor.saveCity(true, "Washington", "Washington", "District of Columbia", "District of Columbia", -77.0179, 38.91085)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main screen has the push strategies and the lock images, then goes to the background (its own push check).
        runUntil(20_000) { InPushControl.ployConfigUpdateTimeMillis > 0 && MMKV.defaultMMKV().decodeLong("ShareCoverResource_Time2") > 0 }
        main.pause().stop()

        val imagePage = Robolectric.buildActivity(LockActPushActivity::class.java, screenOnOpens(PushType.LockAct)).setup()
        val image = imagePage.get()
        assertEquals("Scan a code to start the day", image.findViewById<TextView>(R.id.tv_desc).text.toString())
        image.findViewById<TextView>(R.id.tv_view_desc).performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(image).nextStartedActivity.component?.className)
        assertTrue(image.isFinishing)
        imagePage.pause().stop().destroy()

        val page = Robolectric.buildActivity(LockNewsActivity::class.java, screenOnOpens(PushType.WEATHER_MORNING)).setup().get()
        val weather = page.findViewById<AlarmWeatherView>(R.id.viewWeather)
        runUntil { weather.binding.iosTvContinue.text.isNotEmpty() }
        assertEquals("Washington", weather.binding.iosTvContinue.text.toString())
        assertTrue(weather.binding.iosTvActivate.text.isNotBlank())

        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as LockNewsActivity.NewsAdapter
        runUntil { adapter.data.firstOrNull() != null }
        val first = adapter.data[0]!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // position 0 is the blank header
        val toDetails = shadowOf(page).nextStartedActivity
        assertEquals(NewsDetailsActivity::class.java.name, toDetails.component?.className)
        assertEquals(NewsDetailsActivity.Launcher.NewsSource.PUSH_MORNING.ordinal, toDetails.getIntExtra(NewsDetailsActivity.KEY_SOURCE, -1))
        assertTrue(toDetails.getStringExtra(NewsDetailsActivity.KEY_DATA)!!.contains("\"news_id\":${first.newsId}"))

        weather.performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertTrue(page.isFinishing)
    }
}
