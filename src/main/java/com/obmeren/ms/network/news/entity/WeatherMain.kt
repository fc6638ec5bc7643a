/*
 * Holds the main numeric readings of a weather reply, with snake_case keys mapped by Gson, and
 * formats them for display. Temperatures are taken as Fahrenheit and converted to rounded Celsius
 * when the unit setting in WeatherInfo asks for it.
 */
package com.obmeren.ms.network.news.entity

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.network.news.entity.WeatherInfo.Companion.getUnitType
import kotlin.math.roundToInt

data class WeatherMain(
    val temp: Float = 0F,
    @SerializedName("temp_min")
    val tempMin: Float = 0F,
    @SerializedName("temp_max")
    val tempMax: Float = 0F,
    val humidity: Int?, // 湿度
    val aqi: Int?,  // 空气质量
) {
    fun getHumidityDes(context: Context): String? {
        return humidity?.let {
            context.getString(R.string.App_Humidity, "$it%")
        }
    }


    // 显示温度数值
    fun getTempDes(): String {
        return if (getUnitType() == WeatherInfo.UNIT_F) {
            temp.roundToInt().toString()
        } else {
            changeFToC(temp)
        }
    }
    // 显示区间温度
    fun getRangTempDes(delimiter: String = "/"): String {
        return if (getUnitType() == WeatherInfo.UNIT_F) {
            "${tempMin.roundToInt()}℉${delimiter}${tempMax.roundToInt()}℉"
        } else {
            // The local changeFToC returns a bare number, so the unit is added here; for example,
            // tempMin 50 and tempMax 68 give "10℃/20℃".
            changeFToC(tempMin) + "℃${delimiter}" + changeFToC(tempMax) + "℃"
        }
    }

    private fun changeFToC(tmp: Float): String {
        val celsius = (tmp - 32) * 5 / 9.0
        return celsius.roundToInt().toString()
    }
}
