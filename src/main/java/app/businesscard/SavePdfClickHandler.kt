/*
 * Reports a save-PDF click, then, only when both cached front and back card bitmaps are still
 * available, hands them to the activity as a list and saves them.
 */
package app.businesscard

import android.view.View
import analytics.EventReport
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity
import lists.ListUtils

class SavePdfClickHandler(private val activity: BusinessCardResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent(
            "Business_EditResult_SavePDF_Click",
            "ID" to activity.templateItem.id.toString(),
        )
        // Either get() may return null, and a missing side turns the click into a report with no
        // save.
        val frontBitmap = BusinessCardResultActivity.cachedFrontBitmap?.get()
        val backBitmap = BusinessCardResultActivity.cachedBackBitmap?.get()
        if (frontBitmap != null && backBitmap != null) {
            // The list order is front first, then back.
            activity.bitmaps = ListUtils.toList(
                arrayOf(
                    frontBitmap,
                    backBitmap
                )
            )
            // run() executes saveSelectedBitmaps synchronously on the calling thread.
            Runnable { activity.saveSelectedBitmaps() }.run()
        }
    }
}
