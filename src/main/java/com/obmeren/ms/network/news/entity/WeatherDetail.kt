/*
 * Holds weather detail; Gson maps the JSON keys today_list and next_list onto todayList and
 * nextList, and both lists and their entries are nullable.
 */
package com.obmeren.ms.network.news.entity

import com.google.gson.annotations.SerializedName

data class WeatherDetail(
    val current: WeatherInfo?,
    val timezone: Int = 0,
    @SerializedName("today_list") val todayList: List<WeatherInfo?>?,
    @SerializedName("next_list") val nextList: List<WeatherInfo?>?,
)
