/*
 * Stores each scan result on the activity and enables the OK button only when a barcode was found,
 * so null disables it.
 */
package app.scan.tasks

import com.obmeren.ms.model.Barcode
import com.obmeren.ms.ui.file.ScanFromFileActivity

class BarcodeUpdateCallback(private val activity: ScanFromFileActivity) : Function1<Barcode?, Unit> {
    override fun invoke(barcode: Barcode?) {
        activity.barcode = barcode
        val enabled = barcode != null
        activity.binding.tvOk.isEnabled = enabled
    }
}
