/*
 * Shows a confirmation dialog for exporting the history. It uses the export menu string as content
 * and localized Cancel and Confirm labels, with the cancel button visible.
 */
package app.history

import com.healthapplines.scanner.ai.R
import dialog.ConfirmDialog

fun HistoryFragment.ExportDialogCoroutine() {
    val context = requireContext()
    val config = popup.LoadingDialogConfig()
    val title = getString(R.string.App_Create95)
    val content = getString(R.string.fragment_barcode_history_menu_title_export)
    // 确认后的回调
    val onConfirm = androidx.camera.core.internal.c_2(this, 13)
    val dialog = ConfirmDialog(context)
    dialog.title = title
    dialog.content = content
    dialog.cancelText = null
    dialog.confirmText = null
    dialog.confirmListener = onConfirm
    dialog.hideCancel = false
    dialog.config = config
    dialog.cancelText = getString(R.string.App_Out_Cancel)
    dialog.confirmText = getString(R.string.App_Confirm)
    dialog.show()
}
