package com.obmeren.ms.ui.qrcodestyle

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.runUntil
import com.obmeren.ms.ui.result.CreateResultActivity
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

/** QR code styles: the backend's templates are listed, the chosen one is stored on the code, and the list is kept for a day. */
@RunWith(RobolectricTestRunner::class)
class QrcodeStyleTemplateActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Opens the style picker the way a newly created QR code does (CreateResultActivity.launch). */
    private fun openPicker(code: Barcode): QrcodeStyleTemplateActivity {
        CreateResultActivity.launch(Robolectric.buildActivity(Activity::class.java).setup().get(), code, false)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(QrcodeStyleTemplateActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(QrcodeStyleTemplateActivity::class.java, intent).setup().get()
    }

    private fun shownIds(picker: QrcodeStyleTemplateActivity): List<Int>? =
        picker.listAdapter?.takeIf { picker.findViewById<View>(R.id.rv_list).isShown }?.templates?.map { it.id }

    @Test
    fun aTemplateIsAppliedAndTheListIsCachedForADay() {
        val dao = DataDatabase.getInstance().getBarcodeDao()
        val code = io {
            val id = dao.save(Barcode(text = "https://example.org", formattedText = "https://example.org", format = BarcodeFormat.QR_CODE,
                schema = BarcodeSchema.URL, date = System.currentTimeMillis(), isGenerated = true))
            dao.find(id).first()
        }
        withBackend {
            val picker = openPicker(code)
            assertTrue(runUntil { shownIds(picker) == listOf(1, 2) })
            picker.findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            picker.findViewById<View>(R.id.tv_confirm).performClick()
            var next: Intent? = null
            assertTrue(runUntil { next = shadowOf(app).nextStartedActivity; next != null })
            assertEquals(CreateResultActivity::class.java.name, next!!.component?.className)
            assertEquals(2, (next!!.getSerializableExtra("key_code") as Barcode).styleTemplateId)
            assertEquals(2, io { dao.find(code.id).first() }.styleTemplateId)
            // The result screen finds the chosen template in the kept list.
            assertEquals("#43A047", QrcodeStyleTemplateRepository.findById(2)?.color)

            // "Change style" on the result screen: the template picked there comes back to it.
            val result = Robolectric.buildActivity(CreateResultActivity::class.java, next).setup().get()
            // The code is drawn onto the template's picture (600×800), not as the plain 2000×2000 code.
            assertTrue(runUntil { result.binding.overlayQrcodeContent.bitmap?.height == 800 })
            result.findViewById<View>(R.id.rl_code_style).performClick()
            val request = shadowOf(result).nextStartedActivityForResult
            assertEquals(true, request.intent.getBooleanExtra("fromResult", false))
            // The picker gets its own copy of the code, as a parcelled extra would be.
            val sent = Intent(request.intent).putExtra("key_code", (request.intent.getSerializableExtra("key_code") as Barcode).copy())
            val restyle = Robolectric.buildActivity(QrcodeStyleTemplateActivity::class.java, sent).setup().get()
            assertTrue(runUntil { shownIds(restyle) == listOf(1, 2) })
            restyle.findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            restyle.findViewById<View>(R.id.tv_confirm).performClick()
            assertTrue(runUntil { restyle.isFinishing })
            shadowOf(result).receiveResult(request.intent, shadowOf(restyle).resultCode, shadowOf(restyle).resultIntent)
            assertEquals(1, result.barcode!!.styleTemplateId)
        }

        // The backend is gone now: within a day the picker lists the kept templates.
        val again = openPicker(code)
        assertTrue(runUntil { shownIds(again) == listOf(1, 2) })

        // After a day the list is asked for again; with no backend the failure view shows.
        CacheControl.qrcodeStyleTemplateLastTime = System.currentTimeMillis() - 25 * 60 * 60 * 1000L
        val stale = openPicker(code)
        assertTrue(runUntil { stale.findViewById<View>(R.id.ll_fail_container).visibility == View.VISIBLE })
        assertEquals(null, shownIds(stale))
    }
}
