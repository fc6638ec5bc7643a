/*
 * Saves the activity's barcode, then opens the result screen on the UI thread with a copy of the
 * stored row, finishing the activity from its callback.
 */
package app.scan.tasks

import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.save
import com.obmeren.ms.ui.file.ScanFromFileActivity
import com.obmeren.ms.ui.result.ScanResultActivity

class SaveScanResultCoroutine(private val activity: ScanFromFileActivity) {
    fun saveScanResult() {
        val barcodeToSave = activity.barcode!!
        val barcodeId = DataDatabase.getInstance().getBarcodeDao().save(barcodeToSave, true)
        // If no row is found for the returned id, the unsaved barcode from the activity is shown
        // instead.
        val saved =
            DataDatabase.getInstance().getBarcodeDao().find(barcodeId).firstOrNull()
                ?: activity.barcode!!
        val cloneBarcode = saved.copy()
        activity.runOnUiThread { ScanResultActivity.open(
            activity,
            cloneBarcode,
            null,
            "",
            false
        ) {
            activity.finish()
        } }
    }
}
