/*
 * Reports a delete click tagged with the template id, then has the result activity show its delete
 * dialog using a business-card string resource.
 */
package app.businesscard

import android.view.View
import analytics.EventReport
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity

class DeleteClickHandler(private val activity: BusinessCardResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent(
            "Business_EditResult_Delete_Click",
            "ID" to activity.templateItem.id.toString(),
        )
        activity.showDeleteDialog(R.string.App_Business_Card12)
    }
}
