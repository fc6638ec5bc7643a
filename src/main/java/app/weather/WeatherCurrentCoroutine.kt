/*
 * Adds a suspend extension on NewsApi that forwards the request to getCurrentWeather unchanged.
 */
package app.weather

import app.error.NewsApi
import com.obmeren.ms.network.news.entity.WeatherCurrentReq

suspend fun NewsApi.weatherCurrentCoroutine(request: WeatherCurrentReq) = getCurrentWeather(request)
