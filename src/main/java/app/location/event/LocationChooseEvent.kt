/*
 * Immutable event pairing two City values, compared by value.
 */
package app.location.event

import com.obmeren.ms.ui.weather.model.City

data class LocationChooseEvent(val city1: City, val city2: City)
