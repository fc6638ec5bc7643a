/*
 * Launches a ready-made intent through startActivitySafely when invoked.
 */
package scan.result

import android.content.Intent

class StartIntentAction(
    val owner: BaseResultActivity,
    val intent: Intent
) : () -> Unit {
    override fun invoke() {
        BaseResultActivity.startActivitySafely(owner, intent)
    }
}
