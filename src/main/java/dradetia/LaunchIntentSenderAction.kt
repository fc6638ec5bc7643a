/*
 * Wraps the scanner's IntentSender in a request and launches it through the activity's
 * scannerLauncher.
 */
package dradetia

import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity

class LaunchIntentSenderAction(
    private val activity: DradeTiaActivity
) :(IntentSender) -> Unit {
    override fun invoke(sender: IntentSender) {
        val request = IntentSenderRequest.Builder(sender).build()
        activity.scannerLauncher.launch(request)
    }
}
