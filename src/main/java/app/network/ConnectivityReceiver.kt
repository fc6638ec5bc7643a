/*
 * Tracks connectivity-change broadcasts and publishes the connected or disconnected state into the
 * shared LiveData in NetworkStateHolder. The first matching broadcast is skipped. Each later one
 * reads the active network from ConnectivityManager and writes a new QuavaRoFragment2 only when
 * the connection flag differs from the stored value, or when no value is stored yet.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.util2.Logger

/**
 * 监听网络状态的变化
 */
class ConnectivityReceiver: BroadcastReceiver() {

    // 忽略收到的第一次广播
    var initialEvent = true

    override fun onReceive(context: Context, intent: Intent) {

        val action = intent.action
        if (action == ConnectivityManager.CONNECTIVITY_ACTION) { // 说明是网络的状态变化

            Logger.logNetwork("NetworkStateReceive == $action")
            // The flag is cleared only after a CONNECTIVITY_ACTION broadcast, so other actions
            // never use up the skip.
            if (!initialEvent) {
                val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val network = cm?.activeNetworkInfo

                // Connectivity counts as present only when the manager and an active network both
                // exist and that network reports available.
                val isConnected = cm != null && network != null && network.isAvailable

                val networkState = NetworkStateHolder.NetworkStateHolderAccessor.instance.liveState

                // Each write notifies observers, so the current value is compared first and
                // repeated broadcasts with the same state post nothing.
                if (!isConnected) {// 无网络
                    networkState.value?.let {
                        if (it.isConnected) {
                            networkState.value = QuavaRoFragment2(false)
                        }
                    } ?: let {
                        networkState.value = QuavaRoFragment2(false)
                    }
                } else {// 有网络
                    networkState.value?.let {
                        if (!it.isConnected) {
                            networkState.value = QuavaRoFragment2(true)
                        }
                    } ?: let {
                        networkState.value = QuavaRoFragment2(true)
                    }
                }

            }
            initialEvent = false
        }
    }

}
