/*
 * Runs the document entrance of the scan tab in MainActivity up to the saved PDF and
 * DradeTiaActivity. The scanner is launched through an IntentSender, so the test rebuilds the
 * scanner's delegate activity from the recorded PendingIntent. It feeds that activity's result
 * back through activityResultRegistry under the request code. It then drains started activities
 * until the result page's intent appears, closing ads on each round. The PdfDao row, the file's
 * PDF header, the intent's PdfDoc and the shown title must all agree on one path.
 */
package com.obmeren.ms.ui.scannerpdf

import androidx.navigation.fragment.NavHostFragment
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.MainActivity
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.pdf.PdfDoc
import com.obmeren.ms.closeAds
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.quavaro.BaseScanFragment
import com.obmeren.ms.ui.quavaro.QuavaRoFragment
import com.obmeren.ms.withBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Document scan: the scan tab's document entrance runs the document scanner, its PDF is kept in PdfDao and DradeTiaActivity shows it. */
@RunWith(RobolectricTestRunner::class)
class DocumentScanTest {
    @Test
    fun aScannedDocumentIsSavedAsPdfAndOpened() = withBackend {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs pending main-thread work so that the nav host has attached the scan tab as its
        // primary fragment.
        ShadowLooper.idleMainLooper()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val scanTab = host.childFragmentManager.primaryNavigationFragment as QuavaRoFragment
        // The entrances below the top one (the QR code) are barcode, foods, coin, banknotes, document, card.
        assertEquals("entranceDocument", scanTab.otherEntrances[4])
        // The fifth entrance view is otherEntrances[4], the document entrance checked above.
        scanTab.binding!!.fifthEntranceView.binding.rootLayout.performClick()

        var request: org.robolectric.shadows.ShadowActivity.IntentSenderRequest? = null
        // closeAds dismisses any full-screen ad on each round. An IntentSender launch is recorded
        // as lastIntentSenderRequest, not as a started activity.
        assertTrue(runUntil { closeAds(); shadowOf(main).lastIntentSenderRequest.also { request = it } != null })
        // The flag is set while the document flow runs and is cleared once the result page is
        // reached, as checked further down.
        assertTrue(BaseScanFragment.isDocumentFlowStarted)
        val scannerIntent = shadowOf((request!!.intentSender as RoboIntentSender).pendingIntent).savedIntent
        val scanner = Robolectric.buildActivity(GmsDocumentScanningDelegateActivity::class.java, scannerIntent).create().get()
        // Hands the delegate's result code and intent to the registry under the request's code, in
        // place of the framework delivering the IntentSender result.
        main.activityResultRegistry.dispatchResult(request!!.requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        var next: android.content.Intent? = null
        // The result page opens once the interstitial (Is_006) is closed.
        // (The scanner screen itself was started first.)
        assertTrue(runUntil(20_000) {
            closeAds()
            // Pops started intents until none is left or DradeTiaActivity's appears. Earlier
            // intents are consumed and dropped.
            next = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == DradeTiaActivity::class.java.name }
            next != null
        })
        assertFalse(BaseScanFragment.isDocumentFlowStarted)
        // The DAO is read on the IO dispatcher, off the main thread.
        val saved = runBlocking(Dispatchers.IO) { DataDatabase.getInstance().getPdfDao().getList() }
        assertEquals(1, saved.size)
        // The stored file must begin with the PDF header.
        assertTrue(File(saved[0].path).readText().startsWith("%PDF"))
        assertEquals(saved[0].path, (next!!.getSerializableExtra("key_pdf_doc") as PdfDoc).path)

        val shown = Robolectric.buildActivity(DradeTiaActivity::class.java, next).setup().get()
        // The result page's title is the saved file's name without its extension.
        assertEquals(File(saved[0].path).nameWithoutExtension, shown.binding.titleText.text.toString())
    }
}
