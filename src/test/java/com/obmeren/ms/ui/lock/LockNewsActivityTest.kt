package com.obmeren.ms.ui.lock

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.ads.GsonHolder
import app.prinelor.PrineLor
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.news.NewsDetailsActivity
import com.obmeren.ms.ui.splash.SplashActivity
import com.obmeren.ms.ui.weather.repository.WeatherRepository
import com.obmeren.ms.ui.widget.AlarmWeatherView
import com.obmeren.ms.withBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Lock-screen morning page (a weather push's full-screen intent): it shows the place's weather and the backend's wake-up news; a news tap opens its details, a weather tap opens the app. */
@RunWith(RobolectricTestRunner::class)
class LockNewsActivityTest {
    @Test
    fun theMorningPageShowsWeatherAndNewsAndItsTapsOpenTheApp() = withBackend {
        PrineLor.saveCity(true, "Washington", "Washington", "District of Columbia", "District of Columbia", -77.0179, 38.91085)
        runBlocking { WeatherRepository().getWeatherForecastFromNet(ArrayList(), ArrayList()) }
        // The extras the weather push gives its full-screen intent (NotificationHelper, WeatherMorningPush).
        val intent = Intent(RuntimeEnvironment.getApplication(), LockNewsActivity::class.java)
            .putExtra("key_type", GsonHolder.getGson().toJson(PushType.WEATHER_MORNING))
            .putExtra("KEY_PUSH_WEATHER_IS_NEWS", true)
            .putExtra("KEY_PUSH_WEATHER_IS_COUPONS", false)
        val page = Robolectric.buildActivity(LockNewsActivity::class.java, intent).setup().get()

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
