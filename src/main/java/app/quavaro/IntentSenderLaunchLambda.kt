/*
 * Callback that wraps an IntentSender in an IntentSenderRequest and launches it through the
 * fragment's scannerLauncher, so the result goes back to that launcher.
 */
package app.quavaro

import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import com.obmeren.ms.ui.quavaro.BaseScanFragment

class IntentSenderLaunchLambda(val f: BaseScanFragment) :
    Function1<IntentSender, Unit> {
    override fun invoke(intentSender: IntentSender) {
        f.scannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
    }
}
