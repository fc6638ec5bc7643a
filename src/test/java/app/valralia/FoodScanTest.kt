/*
 * Starts the food loading screen with a barcode, the way the food entrance does, and checks which
 * screen it opens. withBackend starts the backend for the test and stops it afterwards. The first
 * code is known to the backend's data and the second is not. After the known code, the saved scan
 * and its foods text are read off the main thread. For the unknown code, only the started screen
 * and its key_type are checked.
 */
package app.valralia

import android.content.Intent
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.result.ScanResultActivity
import com.obmeren.ms.ui.valralia.ValraLiaOrFailActivity
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Food scan: the scanned barcode is looked up on the food site (stand-in); a known product is saved with it and shown, an unknown one opens the plain barcode result. */
@RunWith(RobolectricTestRunner::class)
class FoodScanTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the loading screen as HandleScannedResult does for the food entrance; returns the screen it opens. */
    private fun scan(code: String): Intent? {
        val barcode = Barcode(text = code, formattedText = code, format = BarcodeFormat.EAN_13, schema = BarcodeSchema.BARCODE, date = System.currentTimeMillis(), isScan = true)
        // Sends the entrance name, the barcode under key_code and an empty file path list.
        val intent = Intent(app, ValraLiaOrFailActivity::class.java).putExtra("fromPage", "entranceFoods").putExtra("key_code", barcode)
            .putStringArrayListExtra("filePathList", ArrayList())
        Robolectric.buildActivity(ValraLiaOrFailActivity::class.java, intent).setup()
        var next: Intent? = null
        // Polls for up to 20 s. If no screen starts, next stays null and the caller's className
        // assert fails.
        runUntil(20_000) { next = shadowOf(app).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun aKnownProductIsSavedAndShownAndAnUnknownOneOpensTheBarcodeResult() = withBackend {
        val found = scan("3017620422003")
        assertEquals(ScanResultActivity::class.java.name, found?.component?.className)
        assertEquals("entranceFoods", found?.getStringExtra("key_type"))
        // The DAO is queried on its own thread, and get() waits for the list.
        val saved = Executors.newSingleThreadExecutor().submit<List<Barcode>> { DataDatabase.getInstance().getBarcodeDao().getScanList() }.get()
        assertEquals(listOf("3017620422003"), saved.map { it.text })
        // On failure, the message shows the saved foods text.
        assertTrue(saved[0].foods, saved[0].foods.contains("Hazelnut spread"))

        // The first intent was already removed by nextStartedActivity, so only the second screen's
        // intent is returned here.
        val unknown = scan("4006381333931")
        assertEquals(ScanResultActivity::class.java.name, unknown?.component?.className)
        // An unknown product opens the result screen under entranceBarcode instead of
        // entranceFoods.
        assertEquals("entranceBarcode", unknown?.getStringExtra("key_type"))
    }
}
