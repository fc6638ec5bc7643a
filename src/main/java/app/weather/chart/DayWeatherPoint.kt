/*
 * Holds one day's weather sample for a chart: constructor values are fixed, while position and
 * display strings are mutable fields set later. Equality and hash cover only the seven constructor
 * values.
 */
package app.weather.chart

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class DayWeatherPoint(
    val time: String,
    @DrawableRes val weatherRes: Int,
    val weather: String,
    val temperature: Int,
    @ColorRes val wind: Int,
    val windDesc: String,
    val dateFormat: String?
) {

    /**
     * Drawing position stays 0 until assigned; it never affects equals or hashCode, so a point
     * stays findable in hash sets after layout.
     */
    var pointX: Float = 0F

    var pointY: Float = 0F

    /**
     * Display strings start empty and are filled in apart from the raw constructor values.
     */
    var formattedTime = ""

    var formattedTemperature = ""

    var formattedWind = ""

    var formattedDate = ""

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + weatherRes
        result = 31 * result + weather.hashCode()
        result = 31 * result + temperature
        result = 31 * result + wind
        result = 31 * result + windDesc.hashCode()
        // A null dateFormat adds 0 to the hash, consistent with equals treating two null formats
        // as equal.
        result = 31 * result + (dateFormat?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DayWeatherPoint(time=$time, weatherRes=$weatherRes, weather=$weather, temperature=$temperature, wind=$wind, windDesc=$windDesc, dateFormat=$dateFormat)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayWeatherPoint) return false

        if (time != other.time) return false
        if (weatherRes != other.weatherRes) return false
        if (weather != other.weather) return false
        if (temperature != other.temperature) return false
        if (wind != other.wind) return false
        if (windDesc != other.windDesc) return false
        if (dateFormat != other.dateFormat) return false

        return true
    }
}
