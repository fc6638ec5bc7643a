/*
 * Wraps a PrineLorDataHolder so each location outcome is first written to Preferences under the
 * GPS city key, then announced on the event bus when enabled is true, and finally passed to the
 * delegate if there is one.
 */
package app.prinelor

import com.obmeren.ms.ui.weather.model.City
import evranix.EventBusCore
import evranix.EventBusStore
import app.location.event.LocationChooseEvent
import app.util2.Preferences

class CityCallbackForwarder(
    val enabled: Boolean,
    val delegate: PrineLorDataHolder?
): PrineLorDataHolder {
    override suspend fun onCityUpdated(city: City, city2: City) {
        Preferences.putObject(city, "mm_key_gps_location_city", false)
        if (enabled) {
            val event = LocationChooseEvent(city, city2)
            val eventBus = EventBusStore.getEventBus() as EventBusCore
            eventBus.postEvent(event, LocationChooseEvent::class.java.name)
        }
        delegate?.onCityUpdated(city, city2)
    }

    override fun onGeocodeResult(geoCoderCityName: String, lng: Double, lat: Double) {
        // A geocoder result without a City clears the stored GPS city by writing null, and when
        // enabled is reported as an error event with code 0 and an empty message.
        Preferences.putObject(null, "mm_key_gps_location_city", false)
        if (enabled) PrineLor.postErrorEvent(0, "")
        delegate?.onGeocodeResult(geoCoderCityName, lng, lat)
    }

    override fun onError(code: Int, msg: String) {
        if (enabled) PrineLor.postErrorEvent(code, msg)
        delegate?.onError(code, msg)
    }
}
