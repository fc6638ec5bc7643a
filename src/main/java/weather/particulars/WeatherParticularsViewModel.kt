/*
 * Holds a weather repository that is created lazily on first access.
 */
package weather.particulars

import com.obmeren.ms.ui.weather.repository.WeatherRepository

open class WeatherParticularsViewModel {

    val repository = lazy<WeatherRepository> {
        WeatherRepository()
    }

}
