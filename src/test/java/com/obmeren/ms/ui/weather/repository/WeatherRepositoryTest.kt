package com.obmeren.ms.ui.weather.repository

import app.prinelor.PrineLor
import backend.StandInBackend
import com.obmeren.ms.network.news.entity.WeatherInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Paths

/** Weather: the forecast for the user's saved place is fetched from the backend (by its coordinates) and cached for the weather screens. */
@RunWith(RobolectricTestRunner::class)
class WeatherRepositoryTest {
    @Test
    fun theForecastOfTheSavedPlaceIsFetchedAndCached() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            // Washington, saved as the location chooser saves it (lng, then lat).
            PrineLor.saveCity(true, "Washington", "Washington", "District of Columbia", "District of Columbia", -77.0179, 38.91085)
            val today = ArrayList<WeatherInfo>()
            val next = ArrayList<WeatherInfo>()
            runBlocking { WeatherRepository().getWeatherForecastFromNet(today, next) }

            assertEquals(50.0f, WeatherRepository.getCachedCurrentWeather()!!.main!!.temp)
            assertNotNull(WeatherRepository().getLatestCache())
            assertEquals(next.size, WeatherRepository().getLatestCache()!!.future.size - 1)

            // The cached 50°F reads once in either unit, and the same hour a day earlier is the day before.
            val current = WeatherRepository.getCachedCurrentWeather()!!
            WeatherInfo.changeUnit(WeatherInfo.UNIT_C)
            assertEquals("10℃", current.tempStr)
            WeatherInfo.changeUnit(WeatherInfo.UNIT_F)
            assertEquals("50°", current.tempStr)
            assertTrue(current.isOneDayOffset(current.dt - 86_400))
        } finally {
            backend.stop()
        }
    }
}
