/*
 * A click handler that logs an event and then asks the activity to show its delete dialog with the
 * barcode-delete message.
 */
package scan.result

import android.view.View
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.result.CreateResultActivity

class DeleteClickHandler(
    private val activity: CreateResultActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.logClassifyEvent("cj_cjjgy_sc_dj2")
        activity.showDeleteDialog(R.string.dialog_delete_barcode_message)
    }
}
