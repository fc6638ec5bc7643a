/*
 * Holds one weather reading and turns it into display values: icons and backgrounds chosen by day
 * or night, temperature strings, local clock times and a weekday name. Temperatures are treated as
 * Fahrenheit and converted to Celsius when the unit setting in the companion asks for it. Times
 * are epoch seconds shifted by timezoneOffset, and the offset is cut to whole hours before
 * formatting. Until setInfo runs, showHour, hourForPush and showWeekDay hold only their defaults.
 */
package com.obmeren.ms.network.news.entity

import com.healthapplines.scanner.ai.R
import app.util2.Preferences
import app.util2.HourFormatter.formatTimeInZone
import app.util2.HourFormatter.hourInTimeZone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

data class WeatherInfo(
    val weather: WeatherType?,
    val main: WeatherMain?,
    val wind: WeatherWind?,
    val sys: WeatherSunSet?,
    /**
     * 时间,秒
     */
    val dt: Long = 0,

    /**
     * 偏移值，秒
     */
    var timezoneOffset: Int = 0,
    /**
     * 显示的小时
     */
    var showHour: Int = 0,
    var showWeekDay: String = "",
) {
    /**
     * Each drawable or color getter passes the isNight result to the weather type, and falls back
     * to a fixed color or 0 when weather is null.
     */
    val bgColorId: Int
        get() = weather?.getBgColorId(isNight()) ?: R.color.color_weather_light_cloud
    val bgHeader: Int
        get() = weather?.getBgHeader(isNight()) ?: 0
    val bgResId: Int
        get() = weather?.getBgResId(isNight()) ?: 0

    val resId: Int
        get() {
            return weather?.getResId(isNight()) ?: 0
        }
    val resIdForNight: Int
        get() {
            return weather?.getResId(true) ?: 0
        }
    val resIdForNotNight: Int
        get() {
            return weather?.getResId(false) ?: 0
        }


    /**
     * With no main, 70°F is used, which shows as "21℃" in Celsius because (70-32)*5/9 is about
     * 21.1; in Fahrenheit a temp of 71.6 shows as "72°".
     */
    val tempStr: String
        get() {
            return if (getUnitType() == UNIT_F) {
                (main?.temp ?: 70f).roundToInt().toString() + "°"
            } else {
                changeFToC((main?.temp ?: 70f))
            }
        }
    val maxTempStr: String
        get() = main?.tempMax?.let { "${tempValue(it)}°" } ?: "--"
    /**
     * Both strings fall back to dashes when main is null, and the min string starts with a slash
     * so it can follow the max string directly.
     */
    val minTempStr: String
        get() = main?.tempMin?.let { "/${tempValue(it)}°" } ?: "/--"
    val currentTime: String
        get() {
            val timeStampMs = dt.times(1000)
            // Integer division truncates toward zero, so an offset of -12600 s becomes GMT-3:00
            // and the half hour is dropped.
            val offsetHour = timezoneOffset.div(3600)
            return try {
                // The pattern gives the AM/PM marker plus a 24-hour clock in the shifted zone, and
                // any exception returns "-:-".
                val sdf = SimpleDateFormat("a HH:mm").apply {
                    timeZone = TimeZone.getTimeZone(
                        "GMT" + (if (offsetHour >= 0) "+$offsetHour" else "$offsetHour") + ":00"
                    )
                }
                sdf.format(timeStampMs)
            } catch (e: Exception) {
                e.printStackTrace()
                "-:-"
            }
        }
    val hourForPush: String
        get() = "$showHour:00"

    /**
     * 显示是否是夜晚了
     */
    private fun isNight(): Boolean {
        val sunSet = sys
        val timeStampMs = dt * 1000
        val offsetHour = timezoneOffset.div(3600)
        // A sunrise of 0 counts as missing data, so the local hour decides, with night meaning
        // before 6 or from 18 on; otherwise dt is compared in seconds with sunrise and sunset.
        return if (sunSet == null || sunSet.sunrise == 0L) {
            try {
                // 通过小时判断
                val hour = hourInTimeZone(offsetHour, timeStampMs)
                return hour < 6 || hour >= 18
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            dt < sunSet.sunrise || dt > sunSet.sunset
        }
    }

    val sunRiseTime: String
        get() {
            val sunSet = sys
            return if (sunSet == null) {
                "--"
            } else {
                // Joins the local sunrise and sunset times with a hyphen, after converting both
                // from seconds to milliseconds.
                formatTimeInZone(
                    timezoneOffset.div(3600),
                    sunSet.sunrise * 1000
                ) + "-" + formatTimeInZone(timezoneOffset.div(3600), sunSet.sunset * 1000)
            }
        }

    /**
     * 判断天气是不是异常天气
     */
    fun isAbnormalWeather(): Boolean {
        // The main condition is lowercased and matched against abnormalWeatherType, and a missing
        // weather or condition counts as normal.
        return weather?.main?.lowercase()?.let { abnormalWeatherType.contains(it) } ?: false
    }

    /**
     * 判断两个日期是否相差一天
     */

    fun isOneDayOffset(lastDt: Long): Boolean {
        // The day index is local seconds divided by 86400, so dt 90000 and lastDt 10000 with
        // offset 0 give days 1 and 0, which returns true; the same day or a gap of two days
        // returns false.
        val newDay = (dt.plus(timezoneOffset.toLong())) / 3600L / 24L
        val lastDay = (lastDt.plus(timezoneOffset.toLong())) / 3600L / 24L
        return newDay - lastDay == 1L
    }

    fun setInfo(timezoneOffset: Int) {
        this.timezoneOffset = timezoneOffset
        this.showHour = hourInTimeZone(timezoneOffset.div(3600), dt * 1000)

        val timeStampMs = this.dt * 1000
        val offsetHour = timezoneOffset.div(3600)
        val sdl = SimpleDateFormat("EEE", Locale.getDefault())
        val calendar =
            Calendar.getInstance().apply {
                timeInMillis = timeStampMs
                timeZone = TimeZone.getTimeZone(
                    "GMT" + (if (offsetHour >= 0) "+$offsetHour" else "$offsetHour") + ":00"
                )
            }
        // The formatter takes the calendar's zone, so the short weekday name, in the default
        // locale, belongs to the local date rather than the device's date.
        sdl.timeZone = calendar.timeZone
        this.showWeekDay = sdl.format(Date(calendar.timeInMillis))
    }

    private fun tempValue(tmp: Float): Int =
        if (getUnitType() == UNIT_F) tmp.roundToInt() else ((tmp - 32) * 5 / 9.0).roundToInt()

    private fun changeFToC(tmp: Float): String {
        val celsius = (tmp - 32) * 5 / 9.0
        return celsius.roundToInt().toString() + "℃"
    }

    private fun changeFToCDot(tmp: Float): String {
        val celsius = (tmp - 32) * 5 / 9.0
        return celsius.roundToInt().toString() + "℃"
    }

    // 仅按 weather、main、dt 判断相等
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeatherInfo) return false
        if (weather != other.weather) return false
        if (main != other.main) return false
        return dt == other.dt
    }

    /**
     * Mixes the same three fields that equals compares, so hashed collections agree with equals.
     */
    override fun hashCode(): Int {
        var result = weather?.hashCode() ?: 0
        result = 31 * result + (main?.hashCode() ?: 0)
        result = 31 * result + dt.hashCode()
        return result
    }


    companion object {

        fun changeUnit(unitType: Int) {
            Preferences.putInt(unitType, WEATHER_UNIT_TYPE, false)
            Preferences.putBoolean(WEATHER_UNIT_TYPE_EDITED, true, false)
        }

        /**
         * A choice stored by changeUnit wins; until one exists, Canada and the US default to
         * Fahrenheit and every other country to Celsius.
         */
        fun getUnitType(): Int {
            val hasEdit = Preferences.getBoolean(WEATHER_UNIT_TYPE_EDITED, false)
            val result = if (hasEdit) {
                Preferences.getIntDefault(WEATHER_UNIT_TYPE, false)
            } else {
                val country = Locale.getDefault().country
                val isImperialCountry =
                    arrayListOf("CA", "US").contains(country.uppercase(Locale.ROOT))
                if (isImperialCountry) {
                    UNIT_F
                } else {
                    UNIT_C
                }
            }
            return result
        }

        fun getUnit(): String {
            return if (getUnitType() == UNIT_F) {
                "℉"
            } else {
                "℃"
            }
        }

        const val UNIT_F = 0
        const val UNIT_C = 1
        const val WEATHER_UNIT_TYPE = "weather_unit_type"
        const val WEATHER_UNIT_TYPE_EDITED = "weather_unit_type_edited"

        val abnormalWeatherType: Array<String> = arrayOf(
            "thunderstorm",
            "smoke",
            "haze",
            "dust",
            "sand",
            "ash",
            "squall",
            "tornado"
        )
    }
}
