/*
 * Back-press version of the save flow: it writes the barcode, then on the main thread opens the
 * create-result screen unless the activity came from a result, and finishes.
 */
package app.ui.qrcodestyle

import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity
import com.obmeren.ms.ui.result.CreateResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveBarcodeOnBackCoroutine(activity: QrcodeStyleTemplateActivity) {
    val barcode = activity.barcode!!
    try {
        DataDatabase.getInstance().getBarcodeDao().update(barcode)
    } catch (_: Exception) {
    }
    withContext(Dispatchers.Main) {
        // Unlike saveBarcodeCoroutine, no result intent is set here, so a caller that opened this
        // screen from a result gets no template id back.
        if (!activity.isFromResult) {
            CreateResultActivity.launchResult(
                activity,
                activity.barcode!!,
                activity.isHistory
            )
        }
        activity.finish()
    }
}
