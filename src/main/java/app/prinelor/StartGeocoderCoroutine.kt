package app.prinelor

import android.location.Location
import app.util2.Logger
import app.util2.Preferences
import com.obmeren.ms.ui.weather.model.City
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun PrineLor.startGeocoder(
    location: Location,
    orient: PrineLor,
    callback: PrineLorDataHolder?
) {
    // Stored before either lookup runs, so the latest fix persists even when both lookups fail.
    Preferences.putDouble("mm_key_gps_location_lon", location.longitude)
    Preferences.putDouble("mm_key_gps_location_lat", location.latitude)
    Logger.debug(" latitude=" + location.latitude, PrineLor.TAG)

    coroutineScope {
        val geocodeDeferred = async {
            // Android Geocoder API (On-Device)
            withContext(Dispatchers.IO) {
                GeocodeLocation(location).geocode()
            }
        }

        val geocodeResult = geocodeDeferred.await()

        // The service lookup only starts once the geocoder has finished
        val reverseDeferred = async(Dispatchers.IO) {
            orient.fetchLocationCity()
        }

        val reverseCity = reverseDeferred.await()

        // Error -3 is reported only when neither lookup produced anything; the message is always
        // empty.
        if (geocodeResult == null && reverseCity == null) {
            // Both failed
            orient.reportLocationError(callback, -3, "")
        } else if (geocodeResult != null) {
            // 有 Geocoder 城市数据就用它，并可用 reverseCity 做对比
            if (geocodeResult.city_name_ascii.isEmpty()) {
                // Fall back to the admin name when the city name is missing.
                geocodeResult.city_name_ascii = geocodeResult.admin_name_ascii
            }
            // After the fallback, an empty city name implies an empty admin name, so errString is
            // always "" here. A set city name is reported even when the admin name is
            // empty.
            if (geocodeResult.city_name_ascii.isEmpty() && geocodeResult.admin_name_ascii.isEmpty()) {
                callback?.onGeocodeResult(
                    geoCoderCityName = geocodeResult.city_name_ascii,
                    lng = location.longitude,
                    lat = location.latitude
                )
            } else if (geocodeResult.city_name_ascii.isNotEmpty()) {
                // 与 reverseCity 比较城市名是否相同
                val geocodeCity = City(
                    "", geocodeResult.iso, geocodeResult.lat!!, geocodeResult.lon!!,
                    geocodeResult.city_name_ascii, geocodeResult.admin_name_ascii,
                    geocodeResult.city_name_ascii, geocodeResult.admin_name_ascii, ""
                )

                if (reverseCity != null) {
                    // A saved city whose name matches reverseCity puts reverseCity first;
                    // otherwise the geocoder city leads.
                    if (PrineLor.loadSavedCity() != null) {
                        val cityOne = PrineLor.loadSavedCity()!!
                        // compare by cityName
                        if (cityOne.cityName == reverseCity.cityName) {
                            // same -> reverseCity first
                            callback?.onCityUpdated(reverseCity, geocodeCity)
                        } else {
                            callback?.onCityUpdated(geocodeCity, reverseCity)
                        }
                    } else {
                        // With no saved city, the geocoder city leads.
                        callback?.onCityUpdated(geocodeCity, reverseCity)
                    }
                } else {
                    // no reverseCity -> pass geocodeCity twice
                    callback?.onCityUpdated(geocodeCity, geocodeCity)
                }
            }

        } else if (reverseCity != null) {
            // 没有 Geocoder 结果，但 reverseCity 有
            callback?.onCityUpdated(reverseCity, reverseCity)
        }
    }
}
