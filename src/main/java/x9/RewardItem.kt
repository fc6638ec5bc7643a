package x9

import app.ads.AdInfo
import app.ads.EventReporter
import app.ads2.AdListener2

/**
 * One rewarded unit of the ad engine, keyed by the joined unit ids: it loads through the engine's
 * rewarded loader and tells RewardAdManager what that loader holds.
 */
class RewardItem(unitId: String) {
    val loader = EventReporter(unitId)

    /** The best loaded ad ready to show, or null. */
    fun info(): AdInfo? = loader.cache.obtain(loader.unitId)?.adData

    /** Whether any loaded ad is still unexpired. */
    fun isAvailable(): Boolean = loader.cache.countValid(loader.unitId) > 0

    /** The placement that asks for this unit's ad, reported as the engine's should-show. */
    fun setScene(sceneId: String) = loader.requestLoad(sceneId)

    fun loadAd(force: Boolean, listener: AdListener2) = loader.loadAd(force, listener)

    /** Stops the unit's loader, so no further loads start. */
    fun reset() {
        loader.callback.adInstances[loader.unitId]?.destroy()
    }
}
