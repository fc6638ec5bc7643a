package app.ads

import com.tradplus.ads.core.track.LoadAdListener

/**
 * Put by reflection in place of a TradPlus ad manager's own load listener (TPInterstitial's
 * InterstitialMgr, TPSplash's SplashMgr) so the app's adapters sit between the manager and its
 * results; the manager, its unit id and the listener it had are kept. The stand-in's listener
 * declares no callbacks, so there is nothing to pass on here.
 */
class AdLoadListenerProxy(
    @JvmField val manager: Any,
    @JvmField val adUnitId: String,
    @JvmField val delegate: LoadAdListener
) : LoadAdListener()
