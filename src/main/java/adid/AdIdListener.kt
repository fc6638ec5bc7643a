package adid

/** Gets the advertising id and the device id once they are known. */
interface AdIdListener {
    fun onAdIdReady(advertisingId: String, deviceId: String)
}
