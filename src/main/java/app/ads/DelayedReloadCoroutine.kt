package app.ads

import android.content.Context
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * Waits for a random delay window (shortened in debug builds) and then
 * re-requests the remote config.
 */
internal class DelayedReloadCoroutine(private val owner: ConfigManager, private val context: Context) {
    /** Sleeps for a random delay and then reloads the remote config. */
    suspend fun run() {
        val random = Random.Default
        // The normal wait is 2 to 20 minutes, and debug builds wait 20 to 40 seconds instead.
        // Upper bounds are exclusive.
        val normalDelay = random.nextLong(2 * 60000L, 2 * 600000L)
        val delayMillis = if (AdManager.debugEnabled) random.nextLong(2 * 10000L, 2 * 20000L) else normalDelay
        delay(delayMillis)
        owner.requestRemote(context, false)
    }
}
