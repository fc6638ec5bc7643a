package com.obmeren.ms.ad

import android.app.Activity
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.binding.viewAd
import backend.StandInBackend
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.adConfigWithPrice
import com.obmeren.ms.changedData
import com.obmeren.ms.closeAds
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.ui.quavaro.QuavaRoFragment
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.runUntil
import com.obmeren.ms.saveAdConfigWithPrice
import com.obmeren.ms.showsAnAd
import com.obmeren.ms.views
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ads that fill a slot in a screen (the main screen's banner, the natives of the scan tab and the result screen), through the app's ad layer and the ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdBannerTest {
    companion object {
        private lateinit var backend: StandInBackend

        @BeforeClass @JvmStatic fun startBackend() {
            backend = com.obmeren.ms.startBackend(changedData(adConfigWithPrice("meta-native-4", "0.4", "1.1")))
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    /**
     * Meta's native on top of the regular native unit (above AdMob's 1.0), in the saved configuration and the backend's.
     * No interstitial item pays between 1.0 and 1.1, so an interstitial place picks between its interstitial and the
     * native as it does with AdMob's native on top.
     */
    @Before fun metaNativeOnTop() = saveAdConfigWithPrice("meta-native-4", "0.4", "1.1")

    /** The banner (Bn_001) and, once scrolled to, the scan tab's native (Home: the regular native unit, Meta's). */
    @Test
    fun theMainScreensBannerAndTheScanTabsNativeFill() {
        AdControl.loadAd() // as the splash preloads
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(runUntil(30_000) { showsAnAd(main.binding.container) })
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val scanTab = (host.childFragmentManager.primaryNavigationFragment as QuavaRoFragment).binding!!
        scanTab.contentScroll.scrollTo(0, scanTab.viewAd.root.top)
        assertTrue(runUntil(30_000) { showsAnAd(scanTab.viewAd.rlAd) })
        assertTrue(views(scanTab.viewAd.rlAd).any { it is com.facebook.ads.NativeAdLayout })
    }

    /** The QR result's native (Nt_003: the special native unit, which its places use). */
    @Test
    fun theResultScreensNativeFills() {
        AdControl.loadAd() // as the splash preloads
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val code = Barcode(text = "hello", formattedText = "hello", format = BarcodeFormat.QR_CODE,
            schema = BarcodeSchema.OTHER, date = System.currentTimeMillis(), isScan = true, scanType = "entranceQrCode")
        ScanResultActivity.open(host, code, null, "entranceQrCode")
        var next: Intent? = null
        assertTrue(runUntil(30_000) { closeAds(); next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null })
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, next).setup().get()
        assertTrue(runUntil(30_000) { showsAnAd(result.binding.viewAd.rlAd) })
        assertTrue(runUntil(10_000) { result.binding.viewAd.root.visibility == android.view.View.VISIBLE })
    }
}
