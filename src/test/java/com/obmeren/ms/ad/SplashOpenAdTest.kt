package com.obmeren.ms.ad

import analytics.FirebaseConfig
import android.content.Intent
import app.ads.AdManager
import com.obmeren.ms.MainActivity
import com.obmeren.ms.adConfigWithPrice
import com.obmeren.ms.closeAds
import com.obmeren.ms.runUntil
import com.obmeren.ms.screenAfterSplashAds
import com.obmeren.ms.ui.splash.SplashActivity
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A later start's splash whose ready open ad pays the most: the open ad shows, and its close goes on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashOpenAdTest {
    @Test
    fun theBestPaidOpenAdIsTheSplashAdAndItsCloseGoesOn() = withBackend(adConfigWithPrice("admob-open-6", "0.8", "2.0")) { // pays more than the rest
        Robolectric.buildActivity(MainActivity::class.java).setup() // an earlier start reached the main screen
        assertTrue(runUntil { AdManager.configStore?.cache?.containsKey("IAD_PUB_1004423") == true }) // the backend's
        // The open ad preload (PreLoadTask, at the remote configuration's fetch on an install day between 6 and 23 h).
        AdControl.loadAd(AdType.OPEN, FirebaseConfig.getPolyConfig().openPre)
        assertTrue(runUntil(30_000) { AdControl.isAdReady(AdType.OPEN, null) })
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue(runUntil(30_000) { closeAds() }) // the open ad, closed as a user would
        assertEquals(1, AdControl.openShowInfo.count)
        // The splash goes on to the main screen (its load at 100 may show a next ad, closed as a user would).
        assertEquals(MainActivity::class.java.name, screenAfterSplashAds(splash)?.component?.className)
    }
}
