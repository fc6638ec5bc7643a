package scheduling

import android.os.Handler

/**
 * A handler that work is scheduled on (MainHandlers keeps the main-thread one). A scheduled piece of
 * work can be taken off again with the RemoveCallbackAction that [schedule] returns.
 */
class HandlerWrapper(@JvmField val handler: Handler) {

    /** Runs [block] on the handler after [delayMillis] ms. */
    fun schedule(block: ScheduledRunnable, delayMillis: Long): RemoveCallbackAction {
        handler.postDelayed(block, delayMillis)
        return RemoveCallbackAction(this, block)
    }
}

/** A piece of work scheduled on a HandlerWrapper. */
class ScheduledRunnable(private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
