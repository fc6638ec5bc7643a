package com.obmeren.ms.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.obmeren.ms.notify.model.Source

/**
 * Screen-on and unlock broadcasts start a push check with Source.ScreenOn and Source.Unlock, the
 * sources the strategy's screenStatus 1, 3 and 4 wait for (InPushControl.checkScreenStatus). These
 * broadcasts are delivered only to receivers registered at run time, so the app registers it once
 * while its process runs.
 */
class ScreenStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> InPushControl.notify(Source.ScreenOn)
            Intent.ACTION_USER_PRESENT -> InPushControl.notify(Source.Unlock)
        }
    }

    companion object {
        private var registered = false

        fun register(context: Context) {
            if (registered) return
            registered = true
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            ContextCompat.registerReceiver(context.applicationContext, ScreenStateReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }
}
