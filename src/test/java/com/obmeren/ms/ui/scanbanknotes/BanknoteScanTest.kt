package com.obmeren.ms.ui.scanbanknotes

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import app.location.event.VipChangeEvent
import com.tencent.mmkv.MMKV
import evranix.EventBusStore
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.pickFromAlbum
import com.obmeren.ms.adConfigWithPrice
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.closeAds
import com.obmeren.ms.closeFullScreenAd
import com.obmeren.ms.runUntil
import com.obmeren.ms.saveAdConfig
import com.obmeren.ms.ui.valralia.ValraLiaOrFailActivity
import com.obmeren.ms.withBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Banknote identification: front and back picked from the album go to coinCheck ("banknote") once the reward offer is passed, the match is kept in CurrencyDao and shown. */
@RunWith(RobolectricTestRunner::class)
class BanknoteScanTest {
    /** Pangle's interstitial pays more than the reward ad (in the stored ad configuration and the backend's). */
    private val pangleInterstitialOnTop = adConfigWithPrice("pangle-inter-2", "0.5", "2.0")

    @Before
    fun adConfig() = saveAdConfig(pangleInterstitialOnTop)

    @Test
    fun twoAlbumPicturesAreIdentifiedSavedAndShown() = withBackend(pangleInterstitialOnTop) {
        val photos = photos("album")
        val scan = Robolectric.buildActivity(ScanBanknotesActivity::class.java).setup().get()
        val fragment = scan.supportFragmentManager.findFragmentById(R.id.fl_scan_banknotes) as ScanBanknotesFragment
        pickFromAlbum(scan, fragment.binding.ivFile, photos)
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(ScanBanknotesResultActivity::class.java.name, next?.component?.className)
        assertTrue(scan.isFinishing)

        val result = Robolectric.buildActivity(ScanBanknotesResultActivity::class.java, next).setup().get()
        // Without VIP the scan waits behind the reward offer (Rw_003); the watched ad starts it.
        assertTrue(result.binding.rlWatchAd.isShown)
        assertEquals(View.GONE, result.binding.viewScroll.visibility)
        // The user subscribes instead (no reward ad loads here): the VIP change starts the scan.
        MMKV.defaultMMKV().encode("key_auth_resp", """{"user_info":{"id":1},"user_power":{"is_vip":1,"life_time_flag":1},"token":"t"}""")
        EventBusStore.getCore().postEvent(VipChangeEvent(), VipChangeEvent::class.java.name)
        assertTrue(runUntil(30_000) { result.adapter?.itemCount == 1 })
        assertEquals("20 Dollars", result.adapter!!.items[0].title)
        assertEquals(View.VISIBLE, result.binding.viewScroll.visibility)
        val saved = runBlocking(Dispatchers.IO) { DataDatabase.getInstance().getCurrencyDao().getList() }
            .single { it.sourceFirst == photos[0] }
        assertEquals(1, saved.type)
        assertEquals(photos[1], saved.sourceSecond)
        assertTrue(saved.content, saved.content.contains("20 Dollars"))
    }

    /** The loading screen's banknote scan hands the saved match on as a saved result (from_page 1), which the result screen shows without scanning again. */
    @Test
    fun theLoadingScreenOpensTheSavedResult() = withBackend(pangleInterstitialOnTop) {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ValraLiaOrFailActivity::class.java)
            .putExtra("fromPage", "entranceBanknotes")
            .putStringArrayListExtra("filePathList", ArrayList(photos("loading")))
        val loading = Robolectric.buildActivity(ValraLiaOrFailActivity::class.java, intent).setup().get()
        var next: Intent? = null
        assertTrue(runUntil(30_000) { closeAds(); shadowOf(loading).nextStartedActivity.also { next = it } != null })
        assertEquals(ScanBanknotesResultActivity::class.java.name, next!!.component?.className)
        assertEquals(1, next!!.getIntExtra("from_page", 0))

        val result = Robolectric.buildActivity(ScanBanknotesResultActivity::class.java, next).setup().get()
        assertEquals("20 Dollars", result.adapter!!.items.single().title)
    }

    /** The reward offer taken while Pangle's interstitial pays more: it shows in the reward ad's place, and its show unlocks the scan. */
    @Test
    fun theInterstitialInTheRewardAdsPlaceUnlocksTheResult() = withBackend(pangleInterstitialOnTop) {
        AdControl.loadAd() // as the splash preloads
        val scan = Robolectric.buildActivity(ScanBanknotesActivity::class.java).setup().get()
        val fragment = scan.supportFragmentManager.findFragmentById(R.id.fl_scan_banknotes) as ScanBanknotesFragment
        pickFromAlbum(scan, fragment.binding.ivFile, photos("reward"))
        val result = Robolectric.buildActivity(ScanBanknotesResultActivity::class.java, shadowOf(scan).nextStartedActivity).setup().get()
        assertTrue(runUntil { AdControl.isAdReady(AdType.INTER, null) })
        result.binding.rlWatchAd.performClick()
        assertTrue(closeFullScreenAd(30_000)) // Pangle's interstitial, closed as a user would
        assertTrue(runUntil(30_000) { result.adapter?.itemCount == 1 })
        assertEquals(View.VISIBLE, result.binding.viewScroll.visibility)
    }

    private fun photos(tag: String) = listOf("front", "back").map { side ->
        File(RuntimeEnvironment.getApplication().cacheDir, "$tag-$side.jpg").also { f ->
            f.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.path
    }
}
