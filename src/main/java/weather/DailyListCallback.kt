/*
 * Function object that hands each received list to WeatherParticularsActivity.updateDailyList for
 * the held activity.
 */
package weather

import com.obmeren.ms.ui.weather.WeatherParticularsActivity

class DailyListCallback(private val activity: WeatherParticularsActivity) :
    (java.util.ArrayList<*>) -> Unit {
    override fun invoke(list: java.util.ArrayList<*>) {
        WeatherParticularsActivity.updateDailyList(activity, list)
    }
}
