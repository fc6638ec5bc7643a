package app.sdk

/**
 * The two events an order passes on (OrderCallbackAdapter forwards them to the order's listener).
 */
interface SdkCallback {
    fun onFirst()

    fun onSecond()
}
