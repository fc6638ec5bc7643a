/*
 * Wraps the single LocationCity that a location lookup response carries.
 */
package com.obmeren.ms.network.news.entity

import com.obmeren.ms.ui.weather.model.LocationCity

data class WeatherLocationResp(
    val city: LocationCity,
)
