/*
 * Wraps an intent so invoking it runs StartIntentAction on the host.
 */
package scan.result

import android.content.Intent

class IntentLaunchAction2(val host: BaseResultActivity, val intent: Intent) : () -> Unit {
    override fun invoke() {
        StartIntentAction(host, intent).invoke()
    }
}
