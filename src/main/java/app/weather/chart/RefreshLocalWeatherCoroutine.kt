package app.weather.chart

import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.weather.repository.WeatherRepository
import com.obmeren.ms.ui.weather.widget.WeatherView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the cached weather, if any, on the main thread.
 */
suspend fun refreshLocalWeather(view: WeatherView) {
    // The cache read runs on the caller's dispatcher, and only the view updates switch to Main.
    WeatherRepository.getCachedCurrentWeather()?.let {
        withContext(Dispatchers.Main) {
            // A resId of 0 leaves the current image in place.
            if (it.resId != 0) {
                view.binding.iconImage.setImageResource(it.resId)
            }
            view.binding.subtitleText.text = WeatherInfo.getUnit()
            // A null main sets the text to null.
            view.binding.titleText.text = it.main?.getTempDes()
        }
    }
}

/** refreshLocalWeather as a coroutine block, as the scan tab launches it. */
fun RefreshLocalWeatherCoroutine(view: WeatherView): suspend CoroutineScope.() -> Unit = { refreshLocalWeather(view) }
