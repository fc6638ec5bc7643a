package com.obmeren.ms.ui.weather

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import app.prinelor.PrineLor
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.weather.repository.WeatherRepository
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Weather screen: the current weather and the forecast of the saved place come from the backend; locating offers the device's city against the saved one, and the city picked in the dialog is saved and its weather shown. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WeatherParticularsActivityTest.LondonGeocoder::class])
class WeatherParticularsActivityTest {
    /** The device's geocoder places every fix in London. */
    @Implements(Geocoder::class)
    class LondonGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for every test in this class. It returns one address
         * whose coordinates are the queried ones, so the city name is always London.
         */
        @Implementation
        protected fun getFromLocation(lat: Double, lon: Double, max: Int): List<Address> =
            listOf(Address(Locale.ENGLISH).apply { countryName = "United Kingdom"; adminArea = "England"; locality = "London"; latitude = lat; longitude = lon })
    }

    /**
     * The same place the scan tab's weather card test saves, with longitude before latitude.
     */
    private fun saveWashington() =
        PrineLor.saveCity(true, "Washington", "Washington", "District of Columbia", "District of Columbia", -77.0179, 38.91085)

    @Test
    fun theSavedPlaceShowsItsCurrentWeatherAndForecast() = withBackend {
        saveWashington()
        val screen = Robolectric.buildActivity(WeatherParticularsActivity::class.java).setup().get()
        // The result of the wait is not asserted. A timeout surfaces in the checks below.
        runUntil { screen.binding.llyWeeklyForecast.visibility == View.VISIBLE && screen.binding.tvLocation.text.isNotEmpty() }
        assertEquals("Washington", screen.binding.tvLocation.text.toString())
        assertEquals(WeatherRepository.getCachedCurrentWeather()!!.main!!.getTempDes(), screen.binding.tvCurTemperature.text.toString())
        assertEquals(50.0f, WeatherRepository.getCachedCurrentWeather()!!.main!!.temp)
        assertEquals(View.VISIBLE, screen.binding.llyHourlyForecast.visibility)
        // The weekly adapter must hold at least three days.
        assertTrue(screen.weeklyAdapter.data.size >= 3)
    }

    @Test
    fun locatingOffersTheDevicesCityAndThePickedCityIsShown() = withBackend {
        saveWashington()
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so that the screen can read the last known location without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A GPS fix in London, stamped with the current time so that it counts as recent.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5072; longitude = -0.1275; time = System.currentTimeMillis()
        })
        val screen = Robolectric.buildActivity(WeatherParticularsActivity::class.java).setup().get()
        runUntil { screen.binding.tvCurTemperature.text.isNotEmpty() }
        // Washington's temperature text, kept to prove that the shown weather changes after the
        // pick.
        val washington = screen.binding.tvCurTemperature.text.toString()

        screen.binding.llyLocation.performClick()
        // The fix is geocoded to London while the backend places the caller in Washington, the saved city: the dialog offers both.
        runUntil { screen.dataCache?.view != null }
        // item_city_2 is London's entry, since London is what the test expects after this click.
        screen.dataCache!!.requireView().findViewById<View>(R.id.item_city_2).performClick()
        // Advances the main looper's clock by 400 ms so that delayed work after the pick runs.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        runUntil { screen.binding.tvLocation.text.toString() == "London" && screen.binding.tvCurTemperature.text.toString() != washington }
        assertEquals("London", screen.binding.tvLocation.text.toString())
        assertNotEquals(washington, screen.binding.tvCurTemperature.text.toString())
        assertEquals(46.0f, WeatherRepository.getCachedCurrentWeather()!!.main!!.temp)
    }
}
