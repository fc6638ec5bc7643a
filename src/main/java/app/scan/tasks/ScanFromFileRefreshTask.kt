/*
 * Wraps the activity's cropAndScan as an RxJava Action so it can be passed wherever one is
 * expected.
 */
package app.scan.tasks

import com.obmeren.ms.ui.file.ScanFromFileActivity
import io.reactivex.functions.Action

class ScanFromFileRefreshTask(private val activity: ScanFromFileActivity) : Action {
    override fun run() {
        activity.cropAndScan()
    }
}
