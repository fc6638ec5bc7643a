/*
 * After a fixed three-second pause, ends the result screen's loading state and then caches its
 * result.
 */
package scan.result

import com.obmeren.ms.ui.result.ScanResultActivity
import kotlinx.coroutines.delay

class CheckResultWaitCoroutine(val activity: ScanResultActivity) {
    suspend fun run() {
        delay(3000)
        activity.setLoading(false)
        activity.cacheResult()
    }
}
