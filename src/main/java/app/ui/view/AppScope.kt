package app.ui.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Application-wide coroutine scope (lives as long as the process); its own work runs off the main thread
 * (callers switch to Dispatchers.Main for the UI). scope runs on the main thread; configScope and networkScope
 * run their work off the main thread.
 */
object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val configScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
