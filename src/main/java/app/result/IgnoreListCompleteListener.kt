/*
 * After a Play task completes, waits 500 ms on a live activity's lifecycle scope. It then shows
 * the host's update dialog with the ignore list, unless the shared flag, which UpdateCheckCallback
 * sets on arrival, is already true.
 */
package app.result

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IgnoreListCompleteListener(
    private val host: VersionUpdateChecker,
    private val hasCallBack: Ref.BooleanRef,
    private val ignoreList: ArrayList<String>
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        if (!host.activity.isDestroyed) {
            host.activity.lifecycleScope.launch {
                delay(500)
                if (!hasCallBack.element)
                    host.showUpdateDialog(ignoreList)
            }
        }
    }
}
