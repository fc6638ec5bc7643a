package com.obmeren.ms.ui.weather.model

import com.obmeren.ms.network.news.entity.WeatherInfo

/** One row of the weekly forecast: the day's label and that day's weather. */
data class WeatherWeeklyInfo(val day: String, val weatherInfo: WeatherInfo)
