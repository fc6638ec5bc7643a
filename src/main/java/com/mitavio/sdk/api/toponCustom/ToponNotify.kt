package com.mitavio.sdk.api.toponCustom

/**
 * What a strategy-0 TopOn custom adapter hears from the app's own ad instance it bids for: the bid
 * won at a price, failed, or the instance lost its ad.
 */
interface ToponNotify {
    fun getRequestId(): String
    fun onC2SSuccess(price: Double)
    fun onC2SFailed()
    fun onToponCustomUnReady()
}
