/*
 * Holds a location's weather alerts; only alerts is reassignable.
 */
package com.obmeren.ms.network.news.entity

data class WeatherAlertsResp(
    val location_version: Int,
    val location_id: Int,
    var alerts: List<Alerts>,
)
