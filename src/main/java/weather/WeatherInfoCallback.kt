/*
 * Function object that forwards each received WeatherInfo to
 * WeatherParticularsActivity.updateWeatherInfo for the held activity.
 */
package weather

import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.weather.WeatherParticularsActivity

class WeatherInfoCallback(private val activity: WeatherParticularsActivity) :
    (WeatherInfo) -> Unit {
    override fun invoke(info: WeatherInfo) {
        WeatherParticularsActivity.updateWeatherInfo(activity, info)
    }
}
