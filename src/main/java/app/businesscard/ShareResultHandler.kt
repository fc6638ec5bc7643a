/*
 * Receives the bitmap chosen in the share dialog, logs the share with the template id, and hands
 * it to the activity's shareBitmap.
 */
package app.businesscard

import analytics.EventReport
import android.graphics.Bitmap
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity

class ShareResultHandler(private val activity: BusinessCardResultActivity) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        EventReport.reportEvent(
            "Business_EditResult_Share_ShareDialoge_Share_Click",
            "ID" to activity.templateItem.id.toString(),
        )
        activity.shareBitmap(bitmap)
    }
}
