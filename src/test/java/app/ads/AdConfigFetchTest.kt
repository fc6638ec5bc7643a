package app.ads

import backend.StandInBackend
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.runUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ad layer's configuration: the backend's /shell/dinit answer is fetched and each of its units goes to its format's loader. */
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
                p + 5 to 1, p + 6 to 5, p + 7 to 2, p + 8 to 3, p + 9 to 1),
            AdManager.configStore!!.cache.mapValues { it.value.strategyType })
        // The banner unit of the preload got a loader from the banner (strategy 1) factory.
        assertNotNull(StrategyOneFactory.INSTANCE.adInstances[p + 5])
    }
}
