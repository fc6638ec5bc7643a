/*
 * After a city is picked, force-saves it, refreshes the location label and weather, then fills the
 * news list. The first call sets up the adapter with white-tone colours and sets useNewsStyle.
 * Later calls find the flag set and run the news loader instead.
 */
package com.obmeren.ms.ui.weather

import callback.LoadWeatherNewsCoroutine

import app.prinelor.PrineLor
import app.location.event.LocationChooseCallbackEvent
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.news.widget.WeatherNewsView

class WeatherNewsCoroutine(
    private val cityHolder: LocationChooseCallbackEvent,
    private val activity: WeatherParticularsActivity
) {
    suspend fun run(){
        PrineLor.saveUserChoose(cityHolder.selectCity, true, forceSave = true)
        activity.binding.tvLocation.text = app.prinelor.PrineLor.getCurrentCityDisplayName()
        activity.fetchWeather()
        if (activity.useNewsStyle) {
            LoadWeatherNewsCoroutine(activity.binding.viewNewsList, true)()
        } else {
            WeatherNewsView.setupAdapter(
                activity.binding.viewNewsList,
                activity.getColor(R.color.white),
                activity.getColor(R.color.white30),
                activity.getColor(R.color.white80)
            )
            activity.useNewsStyle = true
        }
    }
}
