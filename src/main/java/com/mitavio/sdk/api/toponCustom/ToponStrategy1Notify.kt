package com.mitavio.sdk.api.toponCustom

/**
 * What a strategy-1 TopOn custom adapter hears from the app's own ad instance it bids for: the bid
 * won at a price, failed, or the instance lost its ad.
 */
interface ToponStrategy1Notify {
    fun getRequestId(): String
    fun onC2SSuccess(price: Double)
    fun onC2SFailed()
    fun onToponCustomUnReady()
}
