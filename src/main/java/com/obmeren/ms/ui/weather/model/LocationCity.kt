package com.obmeren.ms.ui.weather.model

/**
 * The city the news backend finds for the caller's address (/api/city/location).
 */
data class LocationCity(
    val name_ascii: String,
    val admin_name_ascii: String,
    val lat: Double,
    val lon: Double
)
