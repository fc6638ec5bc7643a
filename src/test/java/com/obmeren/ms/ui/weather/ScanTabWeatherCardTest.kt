package com.obmeren.ms.ui.weather

import androidx.navigation.fragment.NavHostFragment
import app.prinelor.PrineLor
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.quavaro.QuavaRoFragment
import com.obmeren.ms.ui.weather.repository.WeatherRepository
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The scan tab's weather card shows the backend's current temperature for the saved place. */
@RunWith(RobolectricTestRunner::class)
class ScanTabWeatherCardTest {
    @Test
    fun theScanTabsCardShowsTheSavedPlacesTemperature() = withBackend {
        PrineLor.saveCity(true, "Washington", "Washington", "District of Columbia", "District of Columbia", -77.0179, 38.91085)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // The nav host's primary fragment is the scan tab, QuavaRoFragment, whose binding holds
        // the weather view.
        val card = (host.childFragmentManager.primaryNavigationFragment as QuavaRoFragment).binding!!.weatherView.binding
        // Waits up to 20 s, but the result is not asserted. A timeout surfaces in the comparisons
        // below.
        runUntil(20_000) { card.titleText.text.isNotEmpty() && WeatherRepository.getCachedCurrentWeather() != null }
        // The card shows the temperature text built from the cached weather, not a separately
        // formatted value.
        assertEquals(WeatherRepository.getCachedCurrentWeather()!!.main!!.getTempDes(), card.titleText.text.toString())
        assertEquals(50.0f, WeatherRepository.getCachedCurrentWeather()!!.main!!.temp)
    }
}
