/*
 * Removes the stored runnable from the owner's handler on each invocation, whatever the cause.
 */
package scheduling

class RemoveCallbackAction(@JvmField val owner: HandlerWrapper, callback: ScheduledRunnable) :
        Function1<Throwable?, Unit> {

    @JvmField
    val callback: Runnable = callback

    override fun invoke(cause: Throwable?) {
        owner.handler.removeCallbacks(callback)
    }
}
