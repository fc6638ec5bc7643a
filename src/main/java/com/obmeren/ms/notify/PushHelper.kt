package com.obmeren.ms.notify

import android.app.PendingIntent
import android.content.Context
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.obmeren.ms.CTX

/**
 * Full-screen pushes: NotificationHelper keeps the PendingIntent of the push's own page
 * (LockNewsActivity, LockActPushActivity) in activityIntent; applyFullScreenIntent sets it on the
 * notification, and prepareActivity wakes the screen so the page shows over the lock screen.
 */
object PushHelper {

    /** The PendingIntent of the page the next full-screen push opens. */
    var activityIntent: PendingIntent? = null

    fun applyFullScreenIntent(builder: NotificationCompat.Builder) {
        activityIntent?.let { builder.setFullScreenIntent(it, true) }
    }

    @Suppress("DEPRECATION")
    fun prepareActivity() {
        val powerManager = CTX.getApp().getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isInteractive) return
        val wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE,
            "scanner:push"
        )
        wakeLock.acquire(3000L)
    }
}
