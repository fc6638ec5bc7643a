/*
 * Passes each ready advertising ID and device ID to the callback as one Pair.
 */
package com.obmeren.ms.ad

import adid.AdIdListener

class AdIdForwarder(private val callback: (Pair<String, String>) -> Unit) : AdIdListener {
    override fun onAdIdReady(advertisingId: String, deviceId: String) {
        callback.invoke(advertisingId to deviceId)
    }
}
