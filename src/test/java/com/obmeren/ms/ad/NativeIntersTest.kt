package com.obmeren.ms.ad

import android.app.Activity
import android.view.View
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.act.NativeIntersActivity
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.saveAdConfigWithPrice
import com.obmeren.ms.showsAnAd
import com.obmeren.ms.views
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * As an interstitial place before the QR result opens it from its host, with the native unit paying more than the
 * interstitial: the host and the native page (NativeIntersActivity), its AdMob native shown.
 */
private fun nativePage(): Pair<Activity, ActivityController<NativeIntersActivity>> {
    // The ad configuration an earlier launch saved from the backend, in which the native unit pays more.
    saveAdConfigWithPrice("admob-native-4", "1.0", "2.0")
    AdControl.loadAd() // as the splash preloads
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    val code = Barcode(text = "hello", formattedText = "hello", format = BarcodeFormat.QR_CODE,
        schema = BarcodeSchema.OTHER, date = System.currentTimeMillis(), isScan = true, scanType = "entranceQrCode")
    ScanResultActivity.open(host, code, null, "entranceQrCode")
    assertTrue(runUntil(30_000) { shadowOf(host).peekNextStartedActivity() != null })
    val started = shadowOf(host).nextStartedActivity
    assertEquals(NativeIntersActivity::class.java.name, started.component?.className)
    val page = Robolectric.buildActivity(NativeIntersActivity::class.java, started).setup()
    assertTrue(runUntil(30_000) { showsAnAd(page.get().viewBinding.contentContainer) })
    return host to page
}

/** An interstitial place whose ready native pays more than its interstitial: the native shows full screen (NativeIntersActivity). */
@RunWith(RobolectricTestRunner::class)
class NativeIntersTest {
    @Test
    fun aBetterPaidNativeShowsFullScreenBeforeTheResult() = withBackend {
        val (host, page) = nativePage()
        val close = page.get().viewBinding.contentContainer.findViewById<View>(R.id.cl_close)
        assertTrue(runUntil(10_000) { close.isEnabled }) // after its count-down
        close.performClick()
        assertTrue(runUntil(10_000) { shadowOf(host).peekNextStartedActivity() != null })
        assertEquals(ScanResultActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}

/**
 * The same page, tapped: the tap is reported as the native's click, and leaving for the ad and coming back goes on to the
 * result. A class of its own (a JVM of its own): an interstitial place shows nothing within 30 s of the last show.
 */
@RunWith(RobolectricTestRunner::class)
class NativeIntersClickTest {
    @Test
    fun aTapOnTheNativeThenAReturnGoesOnToTheResult() = withBackend {
        val (host, page) = nativePage()
        views(page.get().viewBinding.contentContainer).first { it.hasOnClickListeners() && it.id != R.id.cl_close }.performClick()
        assertTrue(runUntil { ShadowLog.getLogsForTag("EventReport").any { it.msg.startsWith("ad click type:INTER platform:Admob") } })
        page.pause()
        assertTrue(runUntil(10_000) { shadowOf(host).peekNextStartedActivity() != null })
        assertEquals(ScanResultActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
