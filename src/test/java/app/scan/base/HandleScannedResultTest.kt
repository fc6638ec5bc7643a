/*
 * Drives one camera scan through the scan screen's view model and checks where it ends up. The
 * backend is started and its URL is set as "scanner.backend" before any screen is built. A Wi-Fi
 * QR text is turned into the app's barcode and handed to processResult. The main looper then runs
 * until the result screen's intent is started. The saved scans are read from the database, and the
 * result screen is built from that intent and searched for the network name. The backend is
 * stopped in finally, whether the asserts pass or not.
 */
package app.scan.base

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.ExperimentalGetImage
import app.scan.analysis.BarcodeScanner
import app.scan.analysis.ScanResult
import backend.StandInBackend
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.ui.scanning.ScanCodeActivity
import com.obmeren.ms.ui.scanning.ScanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.obmeren.ms.closeAds
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Paths
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.google.mlkit.vision.barcode.common.Barcode as MlBarcode

/** Camera scan: a decoded QR code goes from the scan screen's analyzer path to the database and the result screen. */
@ExperimentalGetImage
@RunWith(RobolectricTestRunner::class)
class HandleScannedResultTest {
    /**
     * Polls done, moving the main looper on by 100 ms each round and closing any full-screen ad,
     * for at most 20 s of wall clock. It returns quietly on timeout, so the asserts that follow
     * report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            closeAds() // the interstitial before the result
            // The short sleep gives work on other threads time to post back to the main looper
            // before the next check.
            Thread.sleep(10)
        }
    }

    /**
     * Gathers the text of every TextView under v, depth-first in child order. Other views, and
     * TextViews with null text, add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun scannedWifiCodeIsSavedAndShownOnTheResultScreen() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(app, ScanCodeActivity::class.java).putExtra("fromType", "entranceQrCode")
            val scan = Robolectric.buildActivity(ScanCodeActivity::class.java, intent).setup().get()
            // The cast fails the test at once if R.id.fragment_scan holds some other fragment.
            val fragment = scan.supportFragmentManager.findFragmentById(R.id.fragment_scan) as ScanFragment
            // What the analyzer hands on for a frame holding a Wi-Fi QR code (ScanCallback.onScanned).
            val raw = "WIFI:S:HomeNet;T:WPA;P:secret123;;"
            // Converts the ML Kit QR barcode into the app's barcode model, as the analyzer would.
            val code = BarcodeScanner.toBarcode(BarcodeScanner(fragment), MlBarcode(MlBarcode.FORMAT_QR_CODE, raw))
            fragment.viewModel!!.processResult(ScanResult(code, Rect(), null))

            var next: Intent? = null
            // nextStartedActivity removes the intent it returns, so the intent is kept in next
            // once it is non-null.
            idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
            assertEquals(ScanResultActivity::class.java.name, next?.component?.className)
            // The DAO is queried on its own executor thread, and get() blocks until the list is
            // read.
            val saved = Executors.newSingleThreadExecutor().submit<List<com.obmeren.ms.model.Barcode>> {
                DataDatabase.getInstance().getBarcodeDao().getScanList()
            }.get()
            // Passes only if there is exactly one saved scan, holding the raw text and the WIFI
            // schema.
            assertEquals(listOf(raw to BarcodeSchema.WIFI), saved.map { it.text to it.schema })

            val result = Robolectric.buildActivity(ScanResultActivity::class.java, next).setup().get()
            // The screen may fill in after background work, so the looper runs until some text
            // contains the SSID.
            idleUntil { texts(result.window.decorView).any { "HomeNet" in it } }
            // On failure, the message lists every text found on the screen.
            assertTrue(texts(result.window.decorView).toString(), texts(result.window.decorView).any { "HomeNet" in it })
        } finally {
            backend.stop()
        }
    }
}
