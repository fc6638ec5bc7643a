package app.ads

import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.runUntil
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** TradPlus's custom adapter in a unit's waterfall (a unit of its own: no other test has loaded it). */
@RunWith(RobolectricTestRunner::class)
class TradPlusCustomBidTest {
    /** The loaded ad of [unit] itself in the inter loaders' registry. */
    private fun loaded(unit: String, registry: ItemCache<*> = AdTypes.nativeType) =
        registry.getOrCreateList(unit).firstOrNull { it.config?.placementId == unit }

    @Test
    fun aTradPlusItemsCustomAdapterBidsTheReadyUnitItNamesAndTheUnitFallsThroughToItsNextItem() = withBackend {
        // Inter unit 2's top item is TradPlus placement IAD_PUB_1004149, the request tag ("rqhb") its custom adapter (the
        // stand-in makes it from the class name) bids by: once that app unit holds an ad, the adapter bids its price and
        // wins; the app's TradPlus loader takes a custom win as a failed load, so unit 2 goes on to its AdMob item.
        val (first, second) = "IAD_PUB_ID_PLACEHOLDER_2" to "IAD_PUB_1004149"
        AdControl.loadAd(AdType.INTER, arrayOf(second)) // the first load starts the ad layer, which fetches /shell/dinit
        assertTrue(runUntil { AdManager.configStore?.cache?.containsKey("IAD_PUB_1004423") == true })
        AdControl.loadAd(AdType.INTER, arrayOf(second))
        assertTrue(runUntil(30_000) { loaded(second) != null })
        AdControl.loadAd(AdType.INTER, arrayOf(first))
        assertTrue(runUntil(30_000) { loaded(first) != null })
        assertEquals(4, loaded(first)!!.config!!.platform)
    }
}
