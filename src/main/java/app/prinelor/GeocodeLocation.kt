/*
 * Reverse-geocodes one Location into a LocationReqInfo using the platform Geocoder, asking for
 * English results. Every failure returns null: no address, a null first entry, or an exception
 * during the lookup.
 */
package app.prinelor

import android.location.Address
import android.location.Geocoder
import android.location.Location
import app.util2.Logger
import com.obmeren.ms.CTX
import com.obmeren.ms.network.news.entity.LocationReqInfo
import java.util.Locale

class GeocodeLocation(private val location: Location) {

    fun geocode(): LocationReqInfo? {
        return try {
            val geocoder = Geocoder(CTX.AppContextHolder.getApplication(), Locale.ENGLISH)
            // This call blocks and asks for at most one result, which is why startGeocoder runs
            // geocode on Dispatchers.IO.
            val addresses: List<Address?>? = geocoder.getFromLocation(
                location.latitude, location.longitude, 1
            )
            if (!addresses.isNullOrEmpty()) {
                val address: Address? = addresses[0]
                if (address != null) {
                    // Missing address parts become "" instead of null, and they fill the iso,
                    // city, cityCode and zipPostcode slots in that order.
                    val iso = address.countryName ?: ""
                    val city = address.adminArea ?: ""
                    val cityCode = address.locality ?: ""
                    val zipPostcode = address.subLocality ?: ""
                    val geocodeResult = LocationReqInfo(
                        location.latitude,
                        location.longitude,
                        iso,
                        city,
                        cityCode,
                        zipPostcode
                    )
                    Logger.debug(
                        " location.latitude=" + location.latitude + "  location.longitude=" + location.longitude,
                        PrineLor.TAG
                    )

                    geocodeResult
                } else {
                    null
                }
            } else {
                Logger.debug("PrineLor Android Geocoder fail addresses.isNullOrEmpty", PrineLor.TAG)
                null
            }
        } catch (e: Exception) {
            // Because the exception is swallowed, a lookup error looks the same to the caller as
            // finding no address.
            e.printStackTrace()
            Logger.error("PrineLor Android Geocoder err:$e", PrineLor.TAG)

            null
        }
    }
}
