/*
 * Gson type token that carries the WeatherAlertsResp type for deserializing it.
 */
package com.obmeren.ms.ui.weather.repository

import com.google.gson.reflect.TypeToken
import com.obmeren.ms.network.news.entity.WeatherAlertsResp

class WeatherAlertsTypeToken : TypeToken<WeatherAlertsResp>() {

}
