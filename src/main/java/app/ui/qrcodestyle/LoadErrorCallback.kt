/*
 * Ends the activity's load-more state when template loading fails, switching to the UI thread
 * first because views must be changed there.
 */
package app.ui.qrcodestyle

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.qrcodestyle.QrcodeStyleTemplateActivity

class LoadErrorCallback(private val activity: QrcodeStyleTemplateActivity) : Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {
        activity.runOnUiThread {
            activity.loadMoreView.finishLoadingMore(true, R.string.malaysia, 0, true)
        }
    }
}
