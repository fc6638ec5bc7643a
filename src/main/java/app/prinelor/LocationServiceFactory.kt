/*
 * Creates a fresh GeolocatorManager on each invoke, serving as a lazy initialiser.
 */
package app.prinelor

import r8.GeolocatorManager

internal class LocationServiceFactory : Function0<GeolocatorManager> {
    override fun invoke(): GeolocatorManager {
        return GeolocatorManager()
    }
}
