package com.obmeren.ms.network.news.entity

/**
 * description 天气预警信息
 */
data class WeatherAlertsReq(
    val name: String,
    val lat: Double,
    val lon: Double,
    val location_version: Int,
    val location_id: Int,
)
