package com.obmeren.ms.network.news.entity

/**
 * description 当前天气
 */
data class WeatherCurrentReq(
    val name: String,
    val lat: Double,
    val lon: Double,
)
