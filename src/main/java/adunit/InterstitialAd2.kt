package adunit

import app.ads.AdInfo
import app.ads.DefaultLogger
import app.ads2.AdListener2

/**
 * One interstitial unit of the ad engine, keyed by the joined unit ids: it loads through the
 * engine's interstitial loader and tells InterstitialAdManager what that loader holds.
 */
class InterstitialAd2(unitId: String) {
    val loader = DefaultLogger(unitId)

    /** The placement that asks for this unit's ad, reported as the engine's should-show. */
    fun setScene(sceneId: String) = loader.requestLoad(sceneId)

    /** The best loaded ad ready to show, or null. */
    fun currentInfo(): AdInfo? = loader.cache.obtain(loader.unitId)?.adData

    /** Whether any loaded ad is still unexpired. */
    fun hasAd(): Boolean = loader.cache.countValid(loader.unitId) > 0

    fun load(force: Boolean, listener: AdListener2) = loader.loadAd(force, listener)

    /** Stops the unit's loader, so no further loads start. */
    fun cancel() {
        loader.callback.adInstances[loader.unitId]?.destroy()
    }
}
