package com.obmeren.ms.ad

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.binding.viewAd
import backend.StandInBackend
import com.anythink.nativead.api.ATNativeAdView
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
import com.obmeren.ms.ui.scanning.ScanTimeoutActivity
import com.obmeren.ms.runUntil
import com.obmeren.ms.saveAdConfig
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
import org.robolectric.shadows.ShadowLog

/** The ads that fill a slot in a screen (the main screen's banner, the natives of the scan tab and the result screen), through the app's ad layer and the ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdBannerTest {
    companion object {
        private lateinit var backend: StandInBackend

        /**
         * Meta's native on top of the regular native unit (1.1, above AdMob's 1.0), and TopOn's on top of the special
         * one (Pangle's item made TopOn's, at 1.15), so the places that both units serve (the result's Nt_003) show
         * TopOn's. No interstitial item pays between 1.0 and 1.15, so an interstitial place picks between its
         * interstitial and the native as it does with AdMob's native on top.
         */
        private val adConfig = "ad_config.json" to { s: String ->
            Regex("\"network\": 6,(\\s{1,20}\"unit\": )\"pangle-native-special\",(\\s{1,20}\"price\": )0.9")
                .replace(adConfigWithPrice("meta-native-4", "0.4", "1.1").second(s)) {
                    "\"network\": 26,${it.groupValues[1]}\"topon-native-special\",${it.groupValues[2]}1.15"
                }
        }

        @BeforeClass @JvmStatic fun startBackend() {
            backend = com.obmeren.ms.startBackend(changedData(adConfig))
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    /** The configuration above, saved as the backend's. */
    @Before fun metaAndTopOnNativesOnTop() = saveAdConfig(adConfig)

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

    /**
     * The QR result's native (Nt_003: TopOn's, on top of the special unit), shown once the ad reports its show; a tap on
     * it is reported as its click.
     */
    @Test
    fun theResultScreensNativeShowsATopOnAd() {
        AdControl.loadAd() // as the splash preloads
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val code = Barcode(text = "hello", formattedText = "hello", format = BarcodeFormat.QR_CODE,
            schema = BarcodeSchema.OTHER, date = System.currentTimeMillis(), isScan = true, scanType = "entranceQrCode")
        ScanResultActivity.open(host, code, null, "entranceQrCode")
        var next: Intent? = null
        assertTrue(runUntil(30_000) { closeAds(); next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null })
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, next).setup().get()
        assertTrue(runUntil(30_000) { showsAnAd(result.binding.viewAd.rlAd) })
        assertTrue(views(result.binding.viewAd.rlAd).any { it is ATNativeAdView })
        assertTrue(runUntil(10_000) { result.binding.viewAd.root.visibility == View.VISIBLE })
        views(result.binding.viewAd.rlAd).first { it.hasOnClickListeners() }.performClick()
        assertTrue(runUntil { ShadowLog.getLogsForTag("EventReport").any { it.msg.startsWith("ad click type:NATIVE platform:TopOn") } })
    }

    /** The scan timeout screen's native (the regular unit's place: Meta's), shown once the ad reports its show. */
    @Test
    fun theTimeoutScreensNativeShowsAMetaAd() {
        AdControl.loadAd() // as the splash preloads
        val timeout = Robolectric.buildActivity(ScanTimeoutActivity::class.java).setup().get()
        assertTrue(runUntil(30_000) { showsAnAd(timeout.binding.viewAd.rlAd) })
        assertTrue(views(timeout.binding.viewAd.rlAd).any { it is com.facebook.ads.NativeAdLayout })
        assertTrue(runUntil(10_000) { timeout.binding.viewAd.root.visibility == View.VISIBLE })
    }
}
