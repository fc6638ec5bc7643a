package com.vungle.ads.internal.util

// An action that does nothing when invoked.
internal object SuspendableTimerAction : () -> Unit {
    /**
     * Being an object, all callers share this one no-op instance.
     */
    override fun invoke() {}
}
