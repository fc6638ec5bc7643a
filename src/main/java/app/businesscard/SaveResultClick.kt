/*
 * Click handler that reports a save event with the template id, then saves the cached front and
 * back bitmaps to the album only when both are available; otherwise nothing is saved.
 */
package app.businesscard

import android.view.View
import analytics.EventReport
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity

class SaveResultClick(private val activity: BusinessCardResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.reportEvent("Business_EditResult_Save_Click", "ID" to activity.templateItem.id.toString())
        val frontBitmap = BusinessCardResultActivity.cachedFrontBitmap?.get()
        val backBitmap = BusinessCardResultActivity.cachedBackBitmap?.get()
        if (frontBitmap != null && backBitmap != null) {
            activity.saveBitmapsToAlbum(frontBitmap, backBitmap)
        }
    }
}
