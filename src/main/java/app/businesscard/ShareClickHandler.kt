/*
 * Reports a share click and, when both cached card bitmaps are available, reports the dialog show
 * and opens the share dialog with the template layout and both sides; the bitmap the user picks
 * comes back through ShareResultHandler.
 */
package app.businesscard

import analytics.EventReport
import android.view.View
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity
import app.businesscard2.BusinessCardShareDialog

class ShareClickHandler(private val activity: BusinessCardResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent(
            "Business_EditResult_Share_Click",
            "ID" to activity.templateItem.id.toString(),
        )

        val frontBitmap = BusinessCardResultActivity.cachedFrontBitmap?.get()
        val backBitmap = BusinessCardResultActivity.cachedBackBitmap?.get()
        // Without either bitmap nothing opens and the show event is not logged.
        if (frontBitmap != null && backBitmap != null) {
            EventReport.reportEvent(
                "Business_EditResult_Share_ShareDialoge_Show",
                "ID" to activity.templateItem.id.toString(),
            )

            BusinessCardShareDialog(
                activity.templateItem.layout,
                frontBitmap,
                backBitmap,
                onResult = ShareResultHandler(activity),
            ).showIfNotAdded(activity.supportFragmentManager)
        }
    }
}
