/*
 * A click handler that opens the QR style template screen through the activity's result launcher.
 * It passes the barcode, the history flag and fromResult=true. When the activity has no barcode,
 * it only logs.
 */
package scan.result

import android.content.Intent
import android.view.View
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity
import com.obmeren.ms.ui.result.CreateResultActivity

class EditStyleClickHandler(
    private val activity: CreateResultActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.logClassifyEvent("cj_cjjgy_thys_dj")

        activity.barcode?.let {
            val barcode = it
            val launcher = activity.startForResult
            val fromHistory = activity.isHistory
            val intent = Intent(activity, QrcodeStyleTemplateActivity::class.java)
            intent.putExtra("key_code", barcode)
            intent.putExtra("key_is_history", fromHistory)
            intent.putExtra("fromResult", true)
            // Launching through startForResult sends the template screen's result back to the
            // activity.
            launcher.launch(intent)
        }
    }
}
