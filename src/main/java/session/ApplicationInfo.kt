package session

/** The app and device a SessionEvent comes from. */
internal data class ApplicationInfo(
    val appId: String,
    val deviceModel: String,
    val sessionSdkVersion: String,
    val osVersion: String,
)
