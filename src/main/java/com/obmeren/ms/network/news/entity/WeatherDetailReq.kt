package com.obmeren.ms.network.news.entity

/**
 * description 天气详情
 */
data class WeatherDetailReq(
    val name: String,
    val lat: Double,
    val lon: Double,
)
