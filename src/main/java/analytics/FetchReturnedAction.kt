package analytics

import app.util2.Logger
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

/**
 * Runnable that picks its action by kind; the casts of target and payload must match the branch.
 * Only the app's branch is here (kind 5, posted by analytics.FirebaseFetchListener); the other
 * kinds ran CameraX internals: taken out.
 */
class FetchReturnedAction(val target: Any?, val extra: Any?, val kind: Int, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                // The remote config fetch ended (on the main thread). Whichever of this and the
                // fetch timeout comes first marks the fetch as returned; the later one does nothing.
                val isReturned = target as Ref.BooleanRef
                val task = payload as Task<*>
                if (!isReturned.element) {
                    Logger.debug("fetchAndActivate returned :${task.isSuccessful}", "FirebaseHelper")
                    isReturned.element = true
                }
            }
        }
    }
}
