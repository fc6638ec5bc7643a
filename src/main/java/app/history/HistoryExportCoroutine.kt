/*
 * Checks the stored barcode count. With no records it shows a toast. Otherwise it switches to the
 * main dispatcher, because the export dialog creates UI.
 */
package app.history

import com.blankj.utilcode.util.ToastUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.db.DataDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HistoryFragment.HistoryExportCoroutine() {
    if (DataDatabase.getInstance().getBarcodeDao().getCount() == 0) {
        ToastUtils.showShort(R.string.App_Create67)
    } else {
        withContext(Dispatchers.Main) {
            ExportDialogCoroutine()
        }
    }
}
