/*
 * Loads the stored business-card barcodes and keeps the first as the fragment's barcode, or null
 * when there are none. It then switches to the main thread to label the create button by whether
 * any exist.
 */
package app.create

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.ui.create.CreateFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshMyQrJob(private val fragment: CreateFragment) {
    suspend fun run() {
        val myQRs = DataDatabase.getInstance().getBarcodeDao().getMYBusinessCard()
        fragment.barcode = myQRs.firstOrNull()
        withContext(Dispatchers.Main) {
            // If the binding or the view is null, the safe calls below set no text.
            val cardView = fragment.binding?.viewMyQr?.tvCreate
            if (myQRs.isNotEmpty()) {
                cardView?.setText(R.string.App_Create71)
            } else {
                cardView?.setText(R.string.App_Push6)
            }
        }
    }
}
