/*
 * After a 600 ms pause, refreshes due ads and restarts the refresh timer.
 */
package ad.show

import kotlinx.coroutines.delay

object AdRefreshOnForeground {
    suspend fun onForeground() {
        delay(600)
        AdRefresh.refreshDueAds()
        AdRefresh.updateRefreshTimer()
    }
}
