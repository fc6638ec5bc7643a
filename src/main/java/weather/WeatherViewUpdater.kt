/*
 * Refreshes the weather screen's temperature texts, line chart and weekly list from the activity's
 * current data. ShowPopupAction passes it to the unit popup as its callback.
 */
package weather

import com.obmeren.ms.network.news.entity.WeatherInfo
import com.obmeren.ms.ui.weather.WeatherParticularsActivity

class WeatherViewUpdater(private val activity: WeatherParticularsActivity) :
    (Int) -> Unit {
    /**
     * The type argument is unused; every call rereads WeatherInfo.getUnit() and the activity's
     * curWeatherInfo and todayWeather.
     */
    override fun invoke(type: Int) {
        activity.binding.tvCurTemperatureUnit.text = WeatherInfo.getUnit()
        // Missing weather data sets null text here, while tvCurWeather falls back to "".
        activity.binding.tvCurTemperature.text = activity.curWeatherInfo?.main?.getTempDes()
        activity.binding.tvTomorrowTemperature.text = activity.todayWeather?.main?.getRangTempDes()
        activity.binding.tvCurWeather.text =
            activity.curWeatherInfo?.weather?.getMainDesc(activity) ?: ""
        activity.binding.tvCurTemperatureRang.text = activity.curWeatherInfo?.main?.getRangTempDes()
        // postInvalidate only schedules a redraw, so the chart repaints on a later frame.
        activity.binding.weatherLineChart.postInvalidate()
        activity.weeklyAdapter.notifyDataSetChanged()
    }
}
