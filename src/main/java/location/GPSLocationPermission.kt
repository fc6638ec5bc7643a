package location

/** Levels answered by LocationPermissionLevel: 1 no location, 3 approximate (while in use), 4 always. */
object GPSLocationPermission {
    const val LEVEL_APPROXIMATE = 3
}
