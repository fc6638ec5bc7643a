/*
 * Deletes a saved banknote result after the user confirms: the click builds a ConfirmDialog, and
 * only its confirm listener removes the record by the helper's currency id and then closes the
 * activity.
 */
package app.banknotes

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity
import dialog.ConfirmDialog
import dialogs.ConfirmCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popup.LoadingDialogConfig

/** Delete of a saved banknote result: after confirmation the record goes and the screen closes. */
class ResultAdDeleteHandler(private val activity: ScanBanknotesResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Without a currencyHelper there is no record to delete, so the click returns before any
        // dialog is built.
        val helper = activity.currencyHelper ?: return
        val dialog = ConfirmDialog(activity)
        dialog.title = activity.getString(R.string.App_Create95)
        dialog.content = activity.getString(R.string.App_DeleteDialoge_Content)
        dialog.confirmListener = ConfirmCallback {
            // The database call runs on the IO dispatcher inside the activity's lifecycleScope, so
            // it is cancelled if that scope ends first.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val deleted = try {
                    DataDatabase.getInstance().getCurrencyDao().delete(helper.currency.id)
                    true
                } catch (e: Exception) {
                    // A failed delete is only logged and yields false, which keeps the screen open
                    // on the result.
                    Log.e("ResultAdDeleteHandler", "Could not delete saved result", e)
                    false
                }
                // finish has to run on the main thread, so the result is handed back there before
                // it is used.
                withContext(Dispatchers.Main) {
                    if (deleted) activity.finish()
                }
            }
        }
        dialog.hideCancel = false
        dialog.config = LoadingDialogConfig()
        dialog.confirmText = activity.getString(R.string.dialog_delete_positive_button)
        dialog.cancelText = activity.getString(R.string.dialog_delete_negative_button)
        dialog.show()
    }
}
