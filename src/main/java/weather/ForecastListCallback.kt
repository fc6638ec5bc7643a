/*
 * Function object that hands each received list to WeatherParticularsActivity.updateForecastList
 * for the held activity.
 */
package weather

import com.obmeren.ms.ui.weather.WeatherParticularsActivity

class ForecastListCallback(private val activity: WeatherParticularsActivity) :
    (java.util.ArrayList<*>) -> Unit {
    override fun invoke(list: java.util.ArrayList<*>) {
        WeatherParticularsActivity.updateForecastList(activity, list)
    }
}
