package entry

import app.ads.AdInfo
import app.ads.AdLogger
import app.ads2.AdListener2

/**
 * One open (splash) unit of the ad engine, keyed by the joined unit ids: it loads through the
 * engine's open-ad loader and tells OpenAdLoader what that loader holds.
 */
class OpenAdEntry(unitId: String) {
    val loader = AdLogger(unitId)

    /** The best loaded ad ready to show, or null. */
    fun adInfo(): AdInfo? = loader.cache.obtain(loader.unitId)?.adData

    /** Whether any loaded ad is still unexpired. */
    fun isReady(): Boolean = loader.cache.countValid(loader.unitId) > 0

    /** The placement that asks for this unit's ad, reported as the engine's should-show. */
    fun setScene(sceneId: String) = loader.requestLoad(sceneId)

    fun load(force: Boolean, listener: AdListener2) = loader.loadAd(force, listener)

    /** Stops the unit's loader, so no further loads start. */
    fun release() {
        loader.callback.adInstances[loader.unitId]?.destroy()
    }
}
