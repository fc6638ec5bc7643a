package adid

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings

/**
 * Hands the ad layer the ids it reports with: the advertising id (empty here, as no advertising-id
 * service is on the device build) and the device's ANDROID_ID. The listener is called on the main
 * thread.
 */
object AdIdFetcher {
    @SuppressLint("HardwareIds")
    fun fetch(context: Context, listener: AdIdListener) {
        val deviceId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            ""
        }
        Handler(Looper.getMainLooper()).post { listener.onAdIdReady("", deviceId) }
    }
}
