/*
 * Adapts an ad id listener to a params setter, passing both ids as one pair.
 */
package splash

import adsdk2.ParamsSetter
import adid.AdIdListener

class AdIdCallbackWrapper(private val callback: ParamsSetter) : AdIdListener {
    override fun onAdIdReady(advertisingId: String, deviceId: String) {
        callback.invoke(Pair(advertisingId, deviceId))
    }

}
