package app.tracking

import android.app.Activity

/**
 * Told by ActivityStackManager when the app moves between foreground and background.
 */
interface ActivityStackListener {
    fun onForegroundChanged(activity: Activity, isForeground: Boolean)
}
