/*
 * Immutable event carrying one selected City, compared by value.
 */
package app.location.event

import com.obmeren.ms.ui.weather.model.City

data class LocationChooseCallbackEvent(val selectCity: City)
