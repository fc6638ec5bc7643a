/*
 * Simulates connectivity changes and checks that the registered receiver passes them to
 * NetworkStateHolder. Each step sets the active network, sends CONNECTIVITY_ACTION, and idles the
 * main looper so the broadcast is delivered. It then reads isConnected from the holder's live
 * state.
 */
package app.network

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The start registers ConnectivityReceiver: a network drop and return reach NetworkStateHolder. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityReceiverTest {
    @Test
    fun aNetworkDropAndReturnReachNetworkStateHolder() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The connected network is kept so it can be restored after it is set to null.
        val online = cm.activeNetworkInfo
        fun broadcast(network: NetworkInfo?): Boolean? {
            shadowOf(cm).setActiveNetworkInfo(network)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            ShadowLooper.idleMainLooper()
            return NetworkStateHolder.instance.liveState.value?.isConnected
        }
        broadcast(online) // the current state, which Android sends a receiver when it is registered
        // With no active network the holder must read false. Giving back the saved network must
        // read true again.
        assertEquals(false, broadcast(null))
        assertEquals(true, broadcast(online))
    }
}
