package com.obmeren.ms.notify

import android.content.Intent
import app.ads.GsonHolder
import com.obmeren.ms.MainActivity
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.weather.WeatherParticularsActivity
import com.obmeren.ms.withBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notification click routing: the main screen, started with a weather push's extras (as the splash hands them on), opens the weather screen once. */
@RunWith(RobolectricTestRunner::class)
class PushClickRoutingTest {
    @Test
    fun aWeatherPushTapOpensTheWeatherScreenOnce() = withBackend {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("key_type", GsonHolder.getGson().toJson(PushType.WEATHER_MORNING))
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val started = ArrayList<String?>()
        runUntil {
            generateSequence { shadowOf(controller.get()).nextStartedActivity }.forEach { started.add(it.component?.className) }
            WeatherParticularsActivity::class.java.name in started
        }
        assertTrue(started.toString(), WeatherParticularsActivity::class.java.name in started)

        // The handled push is cleared: returning to the main screen opens nothing again.
        started.clear()
        controller.pause().resume()
        runUntil(2_000) { false }
        generateSequence { shadowOf(controller.get()).nextStartedActivity }.forEach { started.add(it.component?.className) }
        assertTrue(started.toString(), WeatherParticularsActivity::class.java.name !in started)
    }
}
