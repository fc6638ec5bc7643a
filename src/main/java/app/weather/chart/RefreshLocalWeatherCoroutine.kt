package app.weather.chart

import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.weather.widget.WeatherView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the cached weather, if any, on the main thread.
 */
suspend fun refreshLocalWeather(view: WeatherView) {
    // The cache read runs on the caller's dispatcher, and only the view updates switch to Main.
    WeatherView.repositoryOf(view).getCachedCurrentWeather()?.let {
        withContext(Dispatchers.Main) {
            // A resId of 0 leaves the current image in place.
            if (it.resId != 0) {
                view.binding.ivWeather.setImageResource(it.resId)
            }
            view.binding.tvUnit.text = WeatherInfo.unit
            // A null main sets the text to null.
            view.binding.tvTemperature.text = it.main?.tempDes
        }
    }
}
