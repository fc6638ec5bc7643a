/*
 * Refreshes the location label from the saved city and reloads the weather.
 */
package com.obmeren.ms.ui.weather

class WeatherTextCoroutine(private val activity: WeatherParticularsActivity) {
    suspend fun run(){
        activity.binding.tvLocation.text = app.prinelor.PrineLor.getCurrentCityDisplayName()
        activity.fetchWeather()
    }
}
