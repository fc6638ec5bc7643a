/*
 * After a 600 ms pause, refreshes due ads without starting the timer.
 */
package ad.show

import kotlinx.coroutines.delay

object AdRefreshOnResume {
    suspend fun onResume() {
        delay(600)
        AdRefresh.refreshDueAds()
    }
}
