package com.obmeren.ms.ad

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import backend.StandInBackend
import com.obmeren.ms.adConfigWithPrice
import com.obmeren.ms.changedData
import com.obmeren.ms.closeAds
import com.obmeren.ms.closeFullScreenAd
import com.obmeren.ms.runUntil
import com.obmeren.ms.saveAdConfig
import com.obmeren.ms.tapAds
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import com.obmeren.ms.ui.valralia.ValraLiaOrFailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Where the ads show through the app's ad layer and the ad stand-ins: the Is_005 interstitial before the coin result,
 * the Rw_002 reward ad that unlocks it (the main screen's banner: AdBannerTest).
 */
@RunWith(RobolectricTestRunner::class)
class AdPlacementTest {
    companion object {
        private lateinit var backend: StandInBackend
        private val adConfig = adConfigWithPrice("admob-inter-2", "0.8", "1.5")

        @BeforeClass @JvmStatic fun startBackend() {
            backend = com.obmeren.ms.startBackend(changedData(adConfig))
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    /** AdMob's interstitial pays the most (in the stored configuration and the backend's), so it is the one that shows. */
    @Before
    fun adMobInterstitialOnTop() = saveAdConfig(adConfig)

    private fun photos(): ArrayList<String> = ArrayList(listOf("front", "back").map { side ->
        File(RuntimeEnvironment.getApplication().cacheDir, "$side.jpg").also { f ->
            f.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.path
    })

    @Test
    fun anInterstitialShowsBeforeTheCoinResultWhichThenOpens() {
        AdControl.loadAd() // as the splash preloads
        val intent = Intent(RuntimeEnvironment.getApplication(), ValraLiaOrFailActivity::class.java)
            .putExtra("fromPage", "entranceCoin").putStringArrayListExtra("filePathList", photos())
        val activity = Robolectric.buildActivity(ValraLiaOrFailActivity::class.java, intent).setup().get()
        // The Is_005 interstitial (AdMob's): a tap on its ad is reported as its click; then it is closed as a user would.
        assertTrue(runUntil(30_000) { tapAds() })
        assertTrue(runUntil { ShadowLog.getLogsForTag("EventReport").any { it.msg.startsWith("ad click type:INTER platform:Admob") } })
        assertTrue(closeAds())
        assertTrue(runUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(GalriToResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aRewardAdUnlocksTheLockedCoinResult() {
        // As the coin camera (GalriToBaseFragment.openResultPage) opens the result with its two photos.
        val intent = Intent(RuntimeEnvironment.getApplication(), GalriToResultActivity::class.java)
            .putExtra("from_page", 0).putStringArrayListExtra("filePathList", photos())
        val activity = Robolectric.buildActivity(GalriToResultActivity::class.java, intent).setup().get()
        val b = activity.binding
        assertTrue(b.rlWatchAd.isShown) // locked behind the Rw_002 prompt, nothing sent yet
        assertEquals(View.GONE, b.llScanRequesting.visibility)
        b.rlWatchAd.performClick()
        assertTrue(closeFullScreenAd(30_000)) // the reward ad, watched to its end
        assertTrue(runUntil(30_000) { b.viewScroll.visibility == View.VISIBLE })
        assertFalse(b.clAdContainer.isShown)
    }
}
