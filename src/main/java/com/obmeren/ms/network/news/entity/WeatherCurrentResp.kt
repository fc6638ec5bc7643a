/*
 * Holds current weather, which may be null, plus an integer timezone.
 */
package com.obmeren.ms.network.news.entity

data class WeatherCurrentResp(
    val current: WeatherInfo?,
    val timezone: Int,
)
