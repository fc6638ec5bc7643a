/*
 * Holds sunrise and sunset as epoch seconds, which WeatherInfo compares with dt.
 */
package com.obmeren.ms.network.news.entity

data class WeatherSunSet(
    val sunrise: Long,
    val sunset: Long
)
