package account

import adsdk.AdSdk
import app.upload.EventUploader
import app.util2.UserControl

/**
 * The signed-in account: its id, the per-account suffix of stored keys, and events logged to the
 * app's event SDK.
 */
object AccountUtils {
    @JvmStatic
    fun getUserId(): String = UserControl.userIdString

    /** Appended to the keys of data stored per account. */
    @JvmStatic
    fun cacheKeySuffix(): String = getUserId()

    /**
     * Logs [eventId] to the app's event SDK with [value] and [sub] as its parameters; [allowUpload]
     * lets the upload start at once.
     */
    @JvmStatic
    fun logEvent(eventId: String, value: String?, sub: String?, allowUpload: Boolean) {
        EventUploader.INSTANCE.enqueue(eventId, AdSdk.buildParams(value, sub), 0L, allowUpload)
    }
}
