package com.obmeren.ms.ui.create

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import app.create.SchemaItem
import backend.StandInBackend
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.ui.result.CreateResultActivity
import com.obmeren.ms.ui.widget.CommonInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Create: a number typed into the barcode form is encoded, saved and shown as a barcode that reads back. */
@RunWith(RobolectricTestRunner::class)
class CreateBarcodeActivityTest {
    /**
     * Pumps the main looper in 100 ms steps, with a 10 ms real sleep between them so background
     * threads can progress, until done returns true or 20 seconds of wall-clock time pass; a
     * timeout returns silently, so the caller's next assertion is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first search that returns the first CommonInputView at or under v, checking a view
     * before its children and the children in index order; it gives null when there is none.
     */
    private fun input(v: View): CommonInputView? = v as? CommonInputView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }

    @Test
    fun createdBarcodeIsSavedAndShownOnTheResultScreen() {
        val backend = StandInBackend.start(0, Paths.get("stubs/backend/data"))
        System.setProperty("scanner.backend", backend.url())
        try {
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(app, CreateBarcodeActivity::class.java).putExtra(CreateBarcodeActivity.KEY_ITEM, SchemaItem.BAR_CODE)
            val create = Robolectric.buildActivity(CreateBarcodeActivity::class.java, intent).setup().get()
            ShadowLooper.idleMainLooper()
            // The form starts empty, so Create starts off; idling after setText lets the form's
            // listeners run before the enabled check.
            assertEquals(false, create.binding.tvCreate.isEnabled)
            input(create.binding.flContent)!!.setText("5901234123457")
            ShadowLooper.idleMainLooper()
            assertTrue("typing enables Create", create.binding.tvCreate.isEnabled)
            create.binding.tvCreate.performClick()

            var next: Intent? = null
            // The save finishes off the main thread, so the looper is pumped until the shadow
            // application records a started activity; nextStartedActivity removes the intent it
            // returns, which is why it is kept in next.
            idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
            assertEquals(CreateResultActivity::class.java.name, next?.component?.className)
            // The DAO is queried on a worker thread and awaited with get(), keeping the call off
            // the main test thread.
            val saved = Executors.newSingleThreadExecutor().submit<List<com.obmeren.ms.model.Barcode>> {
                DataDatabase.getInstance().getBarcodeDao().getCreateList()
            }.get()
            // The list must hold exactly one pair: the typed text with the EAN_13 format.
            assertEquals(listOf("5901234123457" to BarcodeFormat.EAN_13), saved.map { it.text to it.format })

            // The captured intent is replayed to build the result screen, so it gets the same
            // extras the create screen sent.
            val result = Robolectric.buildActivity(CreateResultActivity::class.java, next).setup().get()
            ShadowLooper.idleMainLooper()
            val bitmap = (result.binding.ivBarcode.drawable as BitmapDrawable).bitmap
            // The app draws the bars with no margin (the view gives the quiet zone): read it with a white border.
            val pad = 200
            // Each row is written 200 pixels in from the left of a row that is 400 wider, leaving
            // a white band on both sides and none above or below; a 600-wide bitmap gives rows of
            // 1000.
            val width = bitmap.width + 2 * pad
            val pixels = IntArray(width * bitmap.height) { Color.WHITE }
            bitmap.getPixels(pixels, pad, width, 0, 0, bitmap.width, bitmap.height)
            val read = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, bitmap.height, pixels))))
            assertEquals("5901234123457", read.text)
        } finally {
            // Runs even when an assertion throws, so no backend is left running after a failure.
            backend.stop()
        }
    }
}
