package app.network

/**
 * The connectivity state ConnectivityReceiver posts to NetworkStateHolder.
 */
data class QuavaRoFragment2(val isConnected: Boolean)
