package app.ads

import com.tradplus.ads.open.TradPlusSdk

/**
 * Listener whose [kind] selects what is told to [target]. Kind 9: TradPlusAdapter's SDK init listener; the
 * finished init is its init listener's success.
 */
class TradPlusInitForwarder(@JvmField val target: Any, @JvmField val kind: Int) : TradPlusSdk.TradPlusInitListener {
    override fun onInitSuccess() {
        when (kind) {
            9 -> (target as InitListener).onInitSuccess()
        }
    }
}
