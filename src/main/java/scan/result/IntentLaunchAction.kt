/*
 * Deferred callback that starts its intent through StartIntentAction.
 */
package scan.result

import android.content.Intent

class IntentLaunchAction(val host: BaseResultActivity, val intent: Intent) : () -> Unit {
    override fun invoke() {
        StartIntentAction(host, intent).invoke()
    }
}
