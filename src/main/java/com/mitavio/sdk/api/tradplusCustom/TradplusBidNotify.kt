/*
 * Callbacks for a client-side bid's price or failure, its request id, and an unready custom ad.
 */
package com.mitavio.sdk.api.tradplusCustom

interface TradplusBidNotify {
    fun onC2SSuccess(price:Double)
    fun onC2SFailed()
    fun getRequestId():String
    fun onCustomUnReady()
}
