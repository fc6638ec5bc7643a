/*
 * Completion callback for a Firebase fetch-and-activate task. It logs the outcome, marks
 * FirebaseConfig as loaded, preloads ads, and posts FetchReturnedAction with the shared returned
 * flag to the main handler.
 */
package analytics

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.obmeren.ms.ad.AdControl
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import app.util2.Logger

class FirebaseFetchListener(private val isReturned: Ref.BooleanRef) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        Logger.debug("fetchAndActivate :${task.isSuccessful}", "FirebaseHelper")
        AdControl.preLoad(false)
        // Set whether or not the task succeeded, which also shortens later fetchTimeout waits to
        // 500 ms.
        FirebaseConfig.loadSuccess = true
        try {
            val mmkv: MMKV = MMKV.defaultMMKV()
            mmkv.o("Firebase_Load_Success", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //预加载广告
        AdControl.preLoad(false)
        FirebaseConfig.mainHandler.post(FetchReturnedAction(isReturned, null, 5, task))
    }
}
