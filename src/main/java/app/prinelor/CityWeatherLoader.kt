/*
 * Runs a location lookup, then fetches the forecast and posts a WeatherEvent on the shared event
 * bus. startLocate reads locateState first. While a lookup is running it does nothing. After a
 * resolved location it only reposts the event, with no new lookup. Each location callback sets
 * locateState before calling fetchWeatherFromServer. That method runs on the IO dispatcher of the
 * same lifecycle scope.
 */
package app.prinelor

import androidx.lifecycle.LifecycleCoroutineScope
import app.location.event.WeatherEvent
import com.obmeren.ms.CTX
import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.weather.model.City
import com.obmeren.ms.ui.weather.repository.WeatherRepository
import evranix.EventBus
import evranix.EventBusStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CityWeatherLoader {

    val weatherRepository by lazy { WeatherRepository() }

    /**
     * 0: not started
     * 1: locating
     * 2: location resolved, or another city chosen
     * 3: location failed, or the chosen city is the current one
     */
    var locateState = 0

    fun startLocate(lifecycleScope: LifecycleCoroutineScope) {
        // A lookup is already in progress, and its callbacks will fetch and post, so a second
        // lookup is skipped.
        if (locateState == 1) {
            return
        }
        // State 2 reuses the earlier result and only tells subscribers to reload; states 0 and 3
        // fall through and locate again.
        if (locateState == 2) {
            val bus = EventBusStore.get() as EventBus
            bus.post(WeatherEvent(), WeatherEvent::class.java.name)
            return
        }
        locateState = 1
        lifecycleScope.launch(Dispatchers.IO) {

            PrineLor.startPositionUpdates(
                CTX.appContext.applicationContext,
                delegate = object : PrineLorDataHolder {
                    override fun onGeocodeResult(
                        geoCoderCityName: String,
                        lng: Double,
                        lat: Double
                    ) {
                        locateState = 2
                        fetchWeatherFromServer(lifecycleScope)
                    }

                    override fun onError(code: Int, msg: String) {
                        locateState = 3
                        fetchWeatherFromServer(lifecycleScope)
                    }

                    // Example: if city equals city2 the state becomes 3, so the next startLocate
                    // locates again; otherwise it becomes 2, and later calls only repost the
                    // event.
                    override suspend fun onCityUpdated(city: City, city2: City) {
                        locateState =
                            if (city == city2) 3 else 2
                        PrineLor.saveUserChoose(city, false, false)
                        fetchWeatherFromServer(lifecycleScope)
                    }
                })
        }
    }

    fun fetchWeatherFromServer(lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(Dispatchers.IO) {
            val threeDayWeather = arrayListOf<WeatherInfo>()
            val eighteenDayWeather = arrayListOf<WeatherInfo>()
            // Both lists start empty and are handed to the repository to fill; the posted event
            // itself carries no data.
            weatherRepository.getWeatherForecastFromNet(threeDayWeather, eighteenDayWeather)
            val bus = EventBusStore.get() as EventBus
            bus.post(WeatherEvent(), WeatherEvent::class.java.name)
        }

    }
}
