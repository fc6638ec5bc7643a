package app.prinelor

import com.obmeren.ms.ui.weather.model.City

/**
 * What a location request reports: the located city (and a second candidate), a place known only
 * by its coordinates (and the geocoder's name, if any), or an error.
 */
interface PrineLorDataHolder {
    suspend fun onCityUpdated(city: City, city2: City)

    fun onGeocodeResult(geoCoderCityName: String, lng: Double, lat: Double)

    fun onError(code: Int, msg: String)
}
