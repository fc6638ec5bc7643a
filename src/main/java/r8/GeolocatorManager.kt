package r8

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import location.LocationPermissionLevel

/**
 * Device location for the weather: the permission level (LocationPermissionLevel) and one fix
 * from the fused location provider.
 */
class GeolocatorManager {

    val permissionManager = PermissionManager()

    class PermissionManager {
        /** The location permission level; nothing is asked for. */
        fun requestOnlyAccess(context: Context): Int = LocationPermissionLevel.getLocationPermissionLevel(context)
    }

    /** Delivers the last known location to onLocation, or an error code and message to onError. */
    fun requestLocation(
        context: Context,
        forceAndroidLocationManager: Boolean,
        onError: (Int, String) -> Unit,
        onLocation: (Location) -> Unit
    ) {
        LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location != null) onLocation(location) else onError(-1, "no location")
            }
            .addOnFailureListener { e -> onError(-2, e.message ?: "") }
    }
}
