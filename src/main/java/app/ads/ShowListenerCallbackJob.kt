package app.ads

import app.ads2.RewardedAdListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ShowListenerCallbackJob(private val holder: BannerAdHolder) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** The form ForwardingAdListener launches on the main dispatcher (the job's body is run). */
    constructor(holder: BannerAdHolder, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(holder)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        run()
        return Unit
    }

    fun run() {
        val s = holder.callback
        if (s is RewardedAdListener) {
            s.onVideoEnd()
        }
    }
}
