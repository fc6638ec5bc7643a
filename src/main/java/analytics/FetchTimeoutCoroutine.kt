/*
 * Waits 500 ms if config has loaded, otherwise 2000 ms, then sets the shared flag if unset.
 */
package analytics

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import app.util2.Logger

suspend fun fetchTimeout(isReturned: Ref.BooleanRef) {
    delay(if (FirebaseConfig.loadSuccess) 500L else 2000L);
    if (!isReturned.element) {
        Logger.debug("fetchAndActivate time", "FirebaseHelper")
        isReturned.element = true
    }
}
