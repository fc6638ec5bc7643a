/*
 * Wraps each advertising ID and device ID into a Pair and hands it to the callback.
 */
package com.obmeren.ms.ad

import adid.AdIdListener

class AdIdRelay(private val callback: (Pair<String, String>) -> Unit) : AdIdListener {
    override fun onAdIdReady(advertisingId: String, deviceId: String) {
        callback.invoke(advertisingId to deviceId)
    }
}
