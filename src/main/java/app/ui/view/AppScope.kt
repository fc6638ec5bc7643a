package app.ui.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Application-wide coroutine scope (lives as long as the process). scope is the same main-thread scope;
 * configScope and networkScope run their work off the main thread.
 */
object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    val scope: CoroutineScope get() = this

    val configScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
