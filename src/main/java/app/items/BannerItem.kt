package app.items

import app.ads.AdInfo
import app.ads.BannerLoader
import app.ads2.AdListener2

/**
 * One banner unit of the ad engine, keyed by the joined unit ids: it loads through the engine's
 * banner loader and tells BannerAdManager what that loader holds.
 */
class BannerItem(unitId: String) {
    val loader = BannerLoader(unitId)

    /** The best loaded banner ready to show, or null. */
    fun getAdInfo(): AdInfo? = loader.cache.obtain(loader.unitId)?.adData

    /** Whether any loaded banner is still unexpired. */
    fun isAvailable(): Boolean = loader.cache.countValid(loader.unitId) > 0

    /** The placement that asks for this unit's banner, reported as the engine's should-show. */
    fun setSceneId(sceneId: String) = loader.requestLoad(sceneId)

    fun load(force: Boolean, listener: AdListener2) = loader.loadAd(force, listener)
}
