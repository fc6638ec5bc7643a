package adinstance

import app.ads.AdInfo
import app.ads.LogAdapter
import app.ads2.AdListener2

/**
 * One native unit of the ad engine, keyed by the joined unit ids: it loads through the engine's
 * native loader and tells NativeAdManager what that loader holds.
 */
class NativeAdInstance(unitId: String) {
    val loader = LogAdapter(unitId)

    fun load(force: Boolean, listener: AdListener2) = loader.loadAd(force, listener)

    /** The best loaded ad ready to show, or null. */
    fun adInfoIfReady(): AdInfo? = loader.cache.obtain(loader.unitId)?.adData

    /** Whether any loaded ad is still unexpired. */
    fun hasLoaded(): Boolean = loader.cache.countValid(loader.unitId) > 0

    /** The placement that asks for this unit's ad, reported as the engine's should-show. */
    fun enterScene(scene: String) = loader.requestLoad(scene)
}
