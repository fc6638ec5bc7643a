/*
 * Click handler that logs a close event with the template ID and dismisses the dialog without
 * sending a result. A null template is logged as the string "null".
 */
package app.businesscard2

import analytics.EventReport
import android.view.View

class CloseClickHandler(
    private val dialog: BusinessEditDialog
): (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent(
            "Business_Edit_EditDialoge_Close_Click",
            "ID" to dialog.templateItem?.id.toString()
        )
        dialog.dismiss()
    }
}
