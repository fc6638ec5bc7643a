/*
 * Saves the edited card after logging the click. On an IO coroutine it serializes the template to
 * JSON, inserts or updates a QR barcode record holding that JSON and reloads the record from the
 * database. It then captures both card pages as bitmaps and, on the main thread, opens the result
 * screen and closes the editor.
 */
package app.businesscard.edit

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.EventReport
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.BarcodeFormat
import com.obmeren.ms.model.schema.BarcodeSchema
import com.obmeren.ms.ui.businesscard.BusinessCardListActivity
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.ads.GsonHolder

class SaveClickListener(private val activity: BusinessCardEditActivity) : (View) -> Unit {

    /**
     * Serializes saves so a second tap waits; it then sees the barcode set by the first run and
     * takes the update branch instead of building a new record.
     */
    private val saveMutex = Mutex()

    override fun invoke(view: View) {
        EventReport.reportEvent(
            "Business_Edit_Save_Click", "ID" to "${activity.template?.id}"
        )
        activity.lifecycleScope.launch(Dispatchers.IO) { saveMutex.withLock {
            val json = GsonHolder.toJson(activity.template!!)
            // key_source holds a Source2 ordinal and defaults to the first constant; only MyCard
            // selects the BUSINESSCARD_MY schema.
            val inBusinessCardSource = BusinessCardListActivity.Source2.values()[activity.intent.getIntExtra(
                "key_source", 0)]
            if (activity.barcode == null) {
                activity.barcode = Barcode(
                    format = BarcodeFormat.QR_CODE,
                    schema = if (inBusinessCardSource == BusinessCardListActivity.Source2.MyCard) BarcodeSchema.BUSINESSCARD_MY else BarcodeSchema.BUSINESSCARD,
                    date = System.currentTimeMillis(),
                    text = json,
                    formattedText = "",
                    isFavorite = false,
                    isGenerated = true,
                    scanType = "entranceCreateCard"
                )
            } else {
                activity.barcode!!.text = json
            }
            // Reload the stored row by the id returned from save
            val savedId = DataDatabase.getInstance().getBarcodeDao().save(activity.barcode!!)
            val barcode =
                DataDatabase.getInstance().getBarcodeDao().find(savedId).firstOrNull()
            activity.barcode = barcode
            // Page 0 is captured as the front and page 1 as the back.
            val bitmapFront = activity.cardPages[0].captureView()
            val bitmapBack = activity.cardPages[1].captureView()
            withContext(Dispatchers.Main) {
                // If either capture is null, nothing opens and the editor stays on screen.
                if (bitmapFront != null && bitmapBack != null) {
                    val code32 = activity.barcode!!
                    // The bitmaps are passed through static SoftReferences instead of the Intent;
                    // the garbage collector may clear them under memory pressure.
                    BusinessCardResultActivity.cachedFrontBitmap = SoftReference(bitmapFront)
                    BusinessCardResultActivity.cachedBackBitmap = SoftReference(bitmapBack)
                    with(Intent(activity, BusinessCardResultActivity::class.java)) {
                        putExtra("key_code", code32)
                        putExtra("key_type", "entranceCreateCard")
                        activity.startActivity(this)
                        activity.finish()
                    }
                }
            }
        } }
    }

}
