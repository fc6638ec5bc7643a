/*
 * Holds one lazily created, process-wide LiveData of the network state, written by
 * ConnectivityReceiver.
 */
package app.network

import androidx.lifecycle.MutableLiveData

class NetworkStateHolder {

    val liveState = MutableLiveData<QuavaRoFragment2>()

    companion object NetworkStateHolderAccessor {
        val instance: NetworkStateHolder by lazy {
            NetworkStateHolder()
        }
    }
}
