/*
 * Decides what a back press does on the template screen: either leave at once, or store the chosen
 * template on the barcode, save it, then leave.
 */
package app.ui.qrcodestyle

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnBackPressedHandler(
    private val activity: QrcodeStyleTemplateActivity
) : Function1<OnBackPressedCallback, Unit> {
    override fun invoke(addCallback: OnBackPressedCallback) {
        // Only a barcode with no template yet, together with a selected template in the adapter,
        // reaches the save path; every other case just finishes.
        if (activity.barcode?.styleTemplateId != null) {
            activity.finish()
        } else if (activity.listAdapter?.selectedTemplate == null) {
            activity.finish()
        } else {
            // The id must be set before the coroutine starts, because the save reads
            // activity.barcode when it writes to the database.
            activity.barcode?.styleTemplateId = activity.listAdapter?.selectedTemplate!!.id
            activity.lifecycleScope.launch(Dispatchers.IO) {
                saveBarcodeOnBackCoroutine(activity)
            }
        }
    }
}
