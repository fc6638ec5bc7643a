package app.result

/** Request codes of the in-app update flow. */
object VersionCode {
    /** The code of an update the checker starts by itself; UpdateUtils then picks the update type. */
    const val DefaultNumber = 1001
}
