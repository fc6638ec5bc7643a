package app.ads

/** Outcome of a load or show as the SDK listeners report it. */
enum class LoadResult {
    OM_SUCCESS, OM_FAILED
}
