/*
 * A click handler that asks the user to confirm deleting one PDF. On confirmation it runs
 * DeletePdfCoroutine on the IO dispatcher in the activity's lifecycle scope, so the deletion is
 * tied to that scope. The dialog shows a title, a body and custom delete and cancel labels.
 */
package dradetia

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obmeren.ms.model.pdf.PdfDoc
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity
import dialog.ConfirmDialog
import popup.LoadingDialogConfig
import com.healthapplines.scanner.ai.R
import dialogs.ConfirmCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteConfirmDialogAction(
    private val activity: DradeTiaActivity,
    private val doc: PdfDoc
) :(View) -> Unit {
    override fun invoke(view: View) {
        val config = LoadingDialogConfig()
        val context: Context = activity
        val string = context.getString(R.string.App_Create95)
        val string1 = context.getString(R.string.App_DeleteDialoge_Content)
        val listener = ConfirmCallback {
            activity.lifecycleScope.launch(Dispatchers.IO) { DeletePdfCoroutine(doc, activity).run() }
        }
        val dialog = ConfirmDialog(context)
        dialog.title = string
        dialog.content = string1
        // Both button texts are cleared here and then set to the delete labels before the dialog
        // is shown.
        dialog.cancelText = null
        dialog.confirmText = null
        dialog.confirmListener = listener
        dialog.hideCancel = false
        dialog.config = config
        dialog.confirmText = context.getString(R.string.dialog_delete_positive_button)
        dialog.cancelText = context.getString(R.string.dialog_delete_negative_button)
        dialog.show()
    }
}
