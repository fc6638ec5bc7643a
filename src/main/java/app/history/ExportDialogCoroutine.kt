package app.history

import com.healthapplines.scanner.ai.R

fun HistoryFragment.ExportDialogCoroutine() {
    val context = requireContext()
    val config = com.lxj.xpopup.core.PopupInfo()
    val title = getString(R.string.App_Create95)
    val content = getString(R.string.fragment_barcode_history_menu_title_export)
    // 确认后的回调
    val onConfirm = androidx.camera.core.internal.c_2(this, 13)
    val dialog = r9.b_2(context)
    dialog.S = title
    dialog.T = content
    dialog.U = null
    dialog.V = null
    dialog.N = onConfirm
    dialog.b0 = false
    dialog.n = config
    // These labels replace the null button texts assigned a few lines above.
    dialog.U = getString(R.string.App_Out_Cancel)
    dialog.V = getString(R.string.App_Confirm)
    dialog.n()
}
