package app.ads

import backend.StandInBackend
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.runUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ad layer's configuration: the backend's /shell/dinit answer is fetched and each of its units goes to its format's
 * loader; the rules of a unit's waterfall.
 */
@RunWith(RobolectricTestRunner::class)
class AdConfigFetchTest {
    companion object {
        private lateinit var backend: StandInBackend

        // Started before the application, so the ad layer's config client is made for this address.
        @BeforeClass @JvmStatic fun startBackend() {
            backend = com.obmeren.ms.startBackend()
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    @Test
    fun theDinitUnitsAreUsedByTheirFormatsLoaders() {
        AdControl.loadAd(AdType.BANNER) // the first load starts the ad layer, which fetches /shell/dinit
        // IAD_PUB_1004423 is a unit only the backend's answer has (not the bundled ad_out/config.json).
        assertTrue(runUntil { AdManager.configStore?.cache?.containsKey("IAD_PUB_1004423") == true })
        val p = "IAD_PUB_ID_PLACEHOLDER_"
        assertEquals(
            mapOf(p + 1 to 5, p + 2 to 2, "IAD_PUB_1004149" to 2, p + 3 to 4, p + 4 to 3, "IAD_PUB_1004423" to 3,
                p + 5 to 1, p + 6 to 5, p + 7 to 2, p + 8 to 3, p + 9 to 1, "YOUR_SPECIAL_AD_UNIT_ID" to 3),
            AdManager.configStore!!.cache.mapValues { it.value.strategyType })
        // The banner unit of the preload got a loader from the banner (strategy 1) factory.
        assertNotNull(StrategyOneFactory.INSTANCE.adInstances[p + 5])
        // Its realtime Meta item got its bid from /dbid (0.9, ad_bids.json) and loaded at it, ahead of AdMob's 0.5.
        assertTrue(runUntil(30_000) { loaded(AdTypes.bannerType, p + 5) != null })
        assertEquals(11, loaded(AdTypes.bannerType, p + 5)!!.config!!.platform)
        assertEquals(0.9, loaded(AdTypes.bannerType, p + 5)!!.bidPrice, 0.0)
    }

    /** The loaded ad of [unit] itself in [registry] (the units of a format also list each other's). */
    private fun loaded(registry: ItemCache<*>, unit: String) = registry.getOrCreateList(unit).firstOrNull { it.config?.placementId == unit }

    @Test
    fun aSlotsItemsGoByPriceThenByTheirNetworksWeight() {
        val json = """{"wq4z":{"cgvk":[{"rqhb":"u","hklq":2,"items":[{"network":6,"unit":"p","price":0.5},
            {"network":4,"unit":"a","price":0.5},{"network":11,"unit":"m","price":0.9}]}],"r7b4":[{"nesp":"4","e7ip":5},{"nesp":"6","e7ip":2}]}}"""
        val items = ConfigManager.parseConfig(GsonHolder.GSON.fromJson(json, ConfigResponse2::class.java)).getValue("u").adInfos
        assertEquals(listOf(11, 4, 6), items.map { it.platform })
    }

    @Test
    fun aFailedNetworkFallsThroughToTheNextAndAUnitWhoseNetworksAllFailEndsWithoutAnAd() {
        AdControl.loadAd(AdType.BANNER)
        assertTrue(runUntil { AdManager.configStore?.cache?.containsKey("IAD_PUB_1004423") == true })
        val (inter, native) = "IAD_PUB_ID_PLACEHOLDER_7" to "IAD_PUB_ID_PLACEHOLDER_8"
        AdManager.configStore!!.cache[inter] = AdConfigProvider.AdConfigItem(2).apply {
            adInfos += AdInfo2(placementId = inter, unitId = "none", price = 2.0, platform = 99) // no such network
            adInfos += AdInfo2(placementId = inter, unitId = "admob-inter-7", price = 0.5, platform = 4)
        }
        AdManager.configStore!!.cache[native] = AdConfigProvider.AdConfigItem(3).apply {
            adInfos += AdInfo2(placementId = native, unitId = "none", price = 1.0, platform = 99)
        }
        AdControl.loadAd(AdType.INTER, arrayOf(inter))
        AdControl.loadAd(AdType.NATIVE, arrayOf(native))
        assertTrue(runUntil(30_000) { loaded(AdTypes.nativeType, inter) != null }) // the inter factory's registry
        assertEquals(4, loaded(AdTypes.nativeType, inter)!!.config!!.platform)
        val nativeLoader = BannerAdapterFactory.INSTANCE.adInstances[native] as BaseAdLoader2<*>
        assertTrue(runUntil { nativeLoader.ready.get() }) // its load ended (FailCoroutine)
        assertNull(loaded(AdTypes.interstitialType, native))
    }

    @Test
    fun aTopOnItemsCustomAdapterBidsTheLoadedUnitsPriceAndTheUnitFallsThroughToItsNextItem() {
        // Open unit 1's top item is TopOn placement IAD_PUB_ID_PLACEHOLDER_6: TopOn's custom adapter (the stand-in makes
        // it from its strategy's class name) bids the price of that app unit's loaded ad, and wins; the app's TopOn
        // loader takes a custom win as a failed load, so unit 1 goes on to its AdMob item.
        val (first, second) = "IAD_PUB_ID_PLACEHOLDER_1" to "IAD_PUB_ID_PLACEHOLDER_6"
        AdControl.loadAd(AdType.OPEN, arrayOf(second))
        assertTrue(runUntil(30_000) { loaded(AdTypes.splashType, second) != null })
        AdControl.loadAd(AdType.OPEN, arrayOf(first))
        assertTrue(runUntil(30_000) { loaded(AdTypes.splashType, first) != null })
        assertEquals(4, loaded(AdTypes.splashType, first)!!.config!!.platform)
    }
}
