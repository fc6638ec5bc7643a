package app.ads

/** Where one ad load stands: not started, waiting for the network, filled, or failed. */
enum class LoadState {
    OM_NONE, OM_PENDING, OM_SUCCESS, OM_FAILED
}
