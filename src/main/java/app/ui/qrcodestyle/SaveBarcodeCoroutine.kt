/*
 * Writes the activity's barcode to the database, then on the main thread either opens the
 * create-result screen or returns the chosen template id to the caller, and finishes.
 */
package app.ui.qrcodestyle

import android.app.Activity
import android.content.Intent
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity
import com.obmeren.ms.ui.result.CreateResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveBarcodeCoroutine(activity: QrcodeStyleTemplateActivity) {
    // activity.barcode must be non-null on entry, or this throws before anything is saved.
    val barcode = activity.barcode!!
    try {
        // Update errors are swallowed, so the screen still navigates away even if the write
        // failed.
        DataDatabase.getInstance().getBarcodeDao().update(barcode)
    } catch (_: Exception) {
    }
    withContext(Dispatchers.Main) {
        if (!activity.isFromResult) {
            CreateResultActivity.launchResult(
                activity,
                activity.barcode!!,
                activity.isHistory
            )
        } else {
            // The caller reads the id from the styleTemplateId extra along with RESULT_OK.
            val intent = Intent()
            intent.putExtra("styleTemplateId", activity.barcode!!.styleTemplateId)
            activity.setResult(Activity.RESULT_OK, intent)
        }
        activity.finish()
    }
}
