/*
 * Click handler that opens a delete confirmation dialog. Confirming launches
 * deleteCurrencyCoroutine on Dispatchers.IO in the activity's lifecycleScope, so the database work
 * runs off the main thread and the coroutine is cancelled with the activity.
 */
package app.galrito

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import popup.LoadingDialogConfig
import dialog.ConfirmDialog
import dialogs.ConfirmCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteDialogClick(private val activity: GalriToResultActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val config = LoadingDialogConfig()
        val activity = activity
        val title = activity.getString(R.string.App_Create95)
        val message = activity.getString(R.string.App_DeleteDialoge_Content)
        val confirmListener = ConfirmCallback {
            val helper = activity.currencyHelper
            // When no currencyHelper is loaded, confirming starts no delete.
            if (helper != null) {
                activity.lifecycleScope.launch(Dispatchers.IO) { deleteCurrencyCoroutine(helper, activity) }
            }
        }
        val dialog = ConfirmDialog(activity)
        dialog.title = title
        dialog.content = message
        // Both button texts are cleared here and then set to the delete-specific strings just
        // before show(). Only those later values reach the dialog.
        dialog.cancelText = null
        dialog.confirmText = null
        dialog.confirmListener = confirmListener
        dialog.hideCancel = false
        dialog.config = config
        dialog.confirmText = activity.getString(R.string.dialog_delete_positive_button)
        dialog.cancelText = activity.getString(R.string.dialog_delete_negative_button)
        dialog.show()
    }
}
