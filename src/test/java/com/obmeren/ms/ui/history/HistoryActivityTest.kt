/*
 * Tests the history screen by saving barcodes on a worker thread, building HistoryActivity and
 * polling its visible text until the expected rows appear or disappear. Menu actions go through
 * pickFromMenuAndConfirm, which picks from a framework list dialog and then presses the positive
 * button of the AppCompat dialog that follows. The export test points the Downloads row's URI at
 * an in-memory stream so the CSV can be read back. Two tests start and stop their own backend; the
 * export test uses withBackend.
 */
package com.obmeren.ms.ui.history

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInBackend
import com.google.android.material.tabs.TabLayout
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.withBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.nio.file.Paths
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * History: a saved scan is listed on HistoryActivity with a native ad row after it, "export" from its menu writes the
 * saved codes as a CSV file into Downloads, and "delete all" removes them from list and database.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    /**
     * Runs block on a new single-thread executor and blocks on get(), so DAO calls stay off the
     * test's main thread. A failure inside block surfaces wrapped in an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Each pass advances the main looper by 100 ms and sleeps 10 ms so background work can post
     * back. It returns without failing after 20 s, so callers must assert the condition themselves
     * afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first collects the text of every TextView for which isShown holds, so a label inside a
     * GONE row or parent is left out.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /** Picks [item] from the history screen's more menu (0 export, 1 delete all) and confirms its dialog. */
    private fun pickFromMenuAndConfirm(history: HistoryActivity, item: Int) {
        history.findViewById<View>(R.id.iv_menu).performClick()
        ShadowLooper.idleMainLooper()
        // The more menu is a framework AlertDialog list, and clickOnItem picks its entry by index.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(item)
        // Waiting on the AppCompat dialog type tells the confirmation apart from the list dialog
        // that was latest a moment before.
        idleUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun savedScanIsListedUntilHistoryIsCleared() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            AdControl.loadAd() // as the splash preloads
            val dao = DataDatabase.getInstance().getBarcodeDao()
            // isScan = true puts the code on the scan tab, which the screen shows first.
            io { dao.save(Barcode(text = "hello history", formattedText = "hello history", format = BarcodeFormat.QR_CODE,
                schema = BarcodeSchema.OTHER, date = System.currentTimeMillis(), isScan = true)) }
            val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
            // A lambda, so each call re-reads the views as they are at that moment.
            val listed = { texts(history.window.decorView).any { "hello history" in it } }
            idleUntil(listed)
            // The message argument prints all visible text if the row never showed up.
            assertTrue(texts(history.window.decorView).toString(), listed())
            // The native ad row after the first scan hides its placeholder once its ad has loaded (or failed).
            val adRow = { history.window.decorView.findViewById<View>(R.id.placeholderAd) }
            idleUntil { adRow()?.visibility == View.GONE }
            assertEquals(View.GONE, adRow()?.visibility)

            pickFromMenuAndConfirm(history, 1) // delete all
            idleUntil { !listed() }
            // Checks the database itself, not only the list, after delete all.
            assertTrue(io { dao.getList() }.isEmpty())
            assertFalse(listed())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun exportFromTheMenuWritesTheSavedCodesToDownloads() = withBackend {
        io { DataDatabase.getInstance().getBarcodeDao().save(Barcode(text = "hello export", formattedText = "hello export",
            format = BarcodeFormat.QR_CODE, schema = BarcodeSchema.OTHER, date = System.currentTimeMillis(), isScan = true)) }
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val resolver = shadowOf(history.contentResolver)
        val written = ByteArrayOutputStream()
        // the stand-in resolver answers the first insert with the id 1
        resolver.registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), written)

        pickFromMenuAndConfirm(history, 0) // export
        idleUntil { "hello export" in written.toString() }
        // Index 1 skips the first line of the file; that row must end in format then text, as in
        // "...,QR_CODE,hello export".
        assertTrue(written.toString(), written.toString().lines()[1].endsWith(",QR_CODE,hello export"))
        // single() also fails unless exactly one insert was made.
        assertTrue(resolver.insertStatements.single().contentValues
            .getAsString(MediaStore.Downloads.DISPLAY_NAME).endsWith("_export.csv"))
    }

    /** A created code (isGenerated, not a scan) is left off the scan tab and listed on the create tab. */
    @Test
    fun createdCodeIsListedOnTheCreateTab() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            io { DataDatabase.getInstance().getBarcodeDao().save(Barcode(text = "made here", formattedText = "made here",
                format = BarcodeFormat.QR_CODE, schema = BarcodeSchema.OTHER, date = System.currentTimeMillis(), isGenerated = true)) }
            val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
            val listed = { texts(history.window.decorView).any { "made here" in it } }
            // The check below is for absence, which would pass at once before the list loads, so
            // the test waits a fixed 2 s instead of polling.
            val settled = System.currentTimeMillis() + 2_000
            idleUntil { System.currentTimeMillis() > settled } // the scan tab has loaded its (other) list
            assertFalse("not on the scan tab", listed())
            // Tab 1 is the create tab; clicking its view switches the list.
            history.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
            idleUntil(listed)
            assertTrue(texts(history.window.decorView).toString(), listed())
        } finally {
            backend.stop()
        }
    }
}
