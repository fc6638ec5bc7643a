package com.obmeren.ms.network.news.entity

/**
 * One weather alert of WeatherAlertsResp; the app reads no field of it.
 */
class Alerts
