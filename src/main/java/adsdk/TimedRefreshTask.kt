package adsdk


/**
 * Runnable whose [kind] selects the action run on [target].
 */
class TimedRefreshTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // AdSdk.init schedules this every 60 s.
            24 -> (target as AdSdk).refresh(true)
        }
    }
}
