/*
 * Invoking it hands the intent to StartIntentAction for the host.
 */
package scan.result

import android.content.Intent

class IntentLaunchAction3(val host: BaseResultActivity, val intent: Intent) : () -> Unit {
    override fun invoke() {
        StartIntentAction(host, intent).invoke()
    }
}
