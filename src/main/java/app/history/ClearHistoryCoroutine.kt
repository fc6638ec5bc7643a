/*
 * Clears the scan history after the user confirms. It first counts the rows in the barcode, plant,
 * currency, PDF and ID-card tables on the IO dispatcher. If all five are empty it shows a short
 * toast and stops. Otherwise it switches to the main thread to build a confirmation dialog, and
 * the dialog's confirm callback passes the counts it already took to deleteTables. Those counts
 * are taken only once, so a table that was empty here is skipped later even if rows were added to
 * it while the dialog was open.
 */
package app.history

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.db.DataDatabase
import dialogs.ConfirmCallback
import dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popup.LoadingDialogConfig

internal fun HistoryFragment.clearHistory() {
    lifecycleScope.launch(Dispatchers.IO) {
        val barcodeSize = DataDatabase.getInstance().getBarcodeDao().getCount()
        val plantSize = DataDatabase.getInstance().getPlantDao().getCount()
        val currencySize =  DataDatabase.getInstance().getCurrencyDao().getCount()
        val pdfSize =   DataDatabase.getInstance().getPdfDao().getCount()
        val idCardSize=  DataDatabase.getInstance().getIdCardDao().getCount()
        // The early exit needs all five counts to be zero. For example, if there are no barcodes
        // but one PDF row, the dialog still appears.
        if (barcodeSize == 0 && plantSize == 0 && currencySize == 0 && pdfSize == 0 && idCardSize == 0) {
            ToastUtils.showShort(R.string.App_Create67)
            return@launch
        }
        // The confirmation dialog has to be shown on the main thread
        withContext(Dispatchers.Main) {
            // requireContext throws IllegalStateException if the fragment has been detached by the
            // time this main-thread block runs.
            val context = requireContext()
            val dialogConfig = LoadingDialogConfig()
            val title = getString(R.string.App_Create95)
            val message = getString(R.string.dialog_delete_clear_history_message)
            val confirmCallback = object : ConfirmCallback {
                override fun onConfirm() {
                    // The deletion runs in the fragment's lifecycleScope, so it is cancelled if
                    // the fragment's lifecycle reaches DESTROYED before it finishes.
                    lifecycleScope.launch(Dispatchers.IO) {
                        deleteTables(
                            barcodeSize,
                            plantSize,
                            currencySize,
                            pdfSize,
                            idCardSize
                        )
                    }
                }
            }
            val confirmDialog = ConfirmDialog(context)
            confirmDialog.title = title
            confirmDialog.content = message
            confirmDialog.cancelText = null
            confirmDialog.confirmText = null
            confirmDialog.confirmListener = confirmCallback
            confirmDialog.hideCancel = false
            confirmDialog.config = dialogConfig
            confirmDialog.cancelText = getString(R.string.App_Out_Cancel)
            confirmDialog.confirmText = getString(R.string.App_Confirm)
            confirmDialog.show()
        }
    }
}
