/*
 * Holds one wind reading, a speed and a direction in degrees, and turns it into a localized
 * phrase. The phrase comes from one of four direction strings, with the speed cut to a whole
 * number. It is null when either value is missing.
 */
package com.obmeren.ms.network.news.entity

import android.content.Context

import com.healthapplines.scanner.ai.R

data class WeatherWind(
    var speed: Float?,
    val deg: Float?,
) {
    /**
     * 风力
     */
    fun getWindDes(context: Context): String? {
        // Reads both properties into locals so the null check also smart-casts them, which speed
        // needs because it is a var.
        val windDeg = deg
        val windSpeed = speed
        if ((windDeg == null) || (windSpeed == null)) {
            return null
        }
        var windDes = ""

        // For example, deg 135 falls in [90, 180) and picks App_SE_WINDS, and speed 4.7 is shown
        // as "4". Degrees of 270 or more, negative degrees and values of 360 or above all end in
        // the last branch.
        if (windDeg >= 0.0f && windDeg < 90.0f) {
            windDes = context.getString(R.string.App_NE_WINDS, windSpeed.toInt().toString())
        } else if (windDeg >= 90.0f && windDeg < 180.0f) {
            windDes = context.getString(R.string.App_SE_WINDS, windSpeed.toInt().toString())
        } else if (windDeg >= 180.0f && windDeg < 270.0f) {
            windDes = context.getString(R.string.App_SW_WINDS, windSpeed.toInt().toString())
        } else {
            windDes = context.getString(R.string.App_NW_WINDS, windSpeed.toInt().toString())
        }
        return windDes
    }
}
