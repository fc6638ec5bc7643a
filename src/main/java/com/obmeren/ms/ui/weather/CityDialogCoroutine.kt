/*
 * Handles a location-choose event on the weather screen by dismissing any earlier dialog and
 * building a new one that carries the current city and both candidates. When the first candidate
 * equals the second, that city is saved and the weather refetched with no dialog. Otherwise the
 * dialog is shown unless it is already visible.
 */
package com.obmeren.ms.ui.weather

import android.os.Bundle
import app.location.event.LocationChooseEvent
import ui.weather.dialog.LocationChooseDialog

/**
 * 更新城市
 *
 * @param cityPair
 */
class CityDialogCoroutine(
    private val activity: WeatherParticularsActivity,
    private val cityPair: LocationChooseEvent) {
    suspend fun run(){
        activity.dataCache?.dismiss()
        val cacheCity = activity.city
        val bean1 = cityPair.city1
        val bean2 = cityPair.city2
        // The new dialog is stored even on the path that never shows it, so the next run dismisses
        // it.
        activity.dataCache =  LocationChooseDialog().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "key_city_selecct", cacheCity)
                putParcelable(
                    "key_city_1", bean1)
                putParcelable(
                    "key_city_2", bean2)
            }
        }
        if (cityPair.city1 == bean2) {
            app.prinelor.PrineLor.saveUserChoose(cityPair.city1, true, false)
            activity.binding.tvLocation.text = app.prinelor.PrineLor.getCurrentCityDisplayName()
            activity.fetchWeather()
        } else {
            if (activity.dataCache?.isVisible == false) {
                activity.dataCache?.show(activity.supportFragmentManager, "location")
            }
        }
    }
}
