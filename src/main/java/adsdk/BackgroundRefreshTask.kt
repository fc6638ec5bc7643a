package adsdk


/**
 * Runnable whose [kind] selects the action run on [target].
 */
class BackgroundRefreshTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // ActivityTracker queues this when the app goes to the background.
            22 -> (target as AdSdk).refresh(false)
        }
    }
}
