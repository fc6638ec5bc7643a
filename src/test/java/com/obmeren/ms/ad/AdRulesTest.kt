package com.obmeren.ms.ad

import analytics.FirebaseConfig
import app.ads.AdManager
import app.util2.DateUtils
import com.obmeren.ms.closeAds
import com.obmeren.ms.runUntil
import com.obmeren.ms.startBackend
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import popup.LoadingDialog

/** The rules an interstitial request passes (daily cap, cool-down) and the ad layer without a network. */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest {
    companion object {
        // No network: the backend address points at a port nothing listens on.
        @BeforeClass @JvmStatic fun noBackend() {
            startBackend().stop()
        }
    }

    @Test
    fun theDailyCapAndTheCoolDownHoldBackAnInterstitial() {
        val activity = Robolectric.buildActivity(GalriToResultActivity::class.java).setup().get()
        // Whether the request went as far as the ad's loading screen (then to the bundled config's ad, or none yet); every
        // path ends in one close.
        fun asksForAnAd(): Boolean {
            var closed = false
            val before = ShadowDialog.getShownDialogs().count { it is LoadingDialog }
            AdControl.showInterAd(activity, "Is_005", object : AdListener2() {
                override fun onClose() { closed = true }
            })
            val asked = ShadowDialog.getShownDialogs().count { it is LoadingDialog } > before
            assertTrue(runUntil { closeAds(); closed }) // an ad that shows is closed as a user would
            return asked
        }
        val info = AdControl.interShowInfo
        info.date = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        info.count = FirebaseConfig.getInt("day_show_ad_max_count")
        assertFalse(asksForAnAd()) // today's cap (day_show_ad_max_count) is reached
        info.date = "2000-01-01"
        assertTrue(asksForAnAd()) // a count of an earlier day does not hold it back
        AdControl.lastInterCdTime = System.currentTimeMillis()
        assertFalse(asksForAnAd()) // inside inters_cd_duration after the last interstitial closed
        AdControl.lastInterCdTime = System.currentTimeMillis() - FirebaseConfig.getInt("inters_cd_duration") * 1000L - 1
        assertTrue(asksForAnAd())
    }

    @Test
    fun withoutANetworkTheBundledConfigStaysAndTheFetchIsFreed() {
        AdControl.loadAd(AdType.BANNER) // starts the ad layer, which asks /shell/dinit
        val store = AdManager.configStore!!
        assertTrue(runUntil { !store.fetching.get() }) // a failed fetch lets the next one run
        assertEquals((1..9).map { "IAD_PUB_ID_PLACEHOLDER_$it" }.toSet() + "YOUR_SPECIAL_AD_UNIT_ID", store.cache.keys)
        assertEquals(1, store.cache["IAD_PUB_ID_PLACEHOLDER_5"]!!.strategyType)
    }
}
