/*
 * Adds a suspend extension on NewsApi that forwards the request to getWeatherDetail unchanged.
 */
package app.weather

import app.error.NewsApi
import com.obmeren.ms.network.news.entity.WeatherDetailReq

suspend fun NewsApi.weatherDetailCoroutine(request: WeatherDetailReq) = getWeatherDetail(request)
