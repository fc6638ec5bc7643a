package network

/**
 * The names of the ad networks by the network codes the ad layer uses (4 AdMob, 6 Pangle, 11 Facebook
 * Audience Network, 22 TradPlus, 26 TopOn), as bid notices report them.
 */
object PlatformNames {
    @JvmStatic
    fun getName(code: Int): String = when (code) {
        4 -> "admob"
        6 -> "pangle"
        11 -> "fan"
        22 -> "tradplus"
        26 -> "topon"
        else -> ""
    }

    /** getName under the names the other forwarders call it by. */
    @JvmStatic
    fun getPlatformName(code: Int): String = getName(code)

    @JvmStatic
    fun nameOf(code: Int): String = getName(code)
}
