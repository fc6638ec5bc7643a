/*
 * Keeps refresh requests tied to the activity class that was on top when each was registered, and
 * runs their callbacks once enough time has passed. registerRefresh adds an entry and starts a
 * RefreshTimer if none is running. Each tick of that timer calls refreshDueAds, and when the timer
 * finishes it starts a new one while entries remain. refreshDueAds stops the timer whenever the
 * app is not in the foreground or has no current activity.
 */
package ad.show

import adsdk2.Polymerization
import com.obmeren.ms.ad.AdType
import kotlinx.coroutines.MainScope
import analytics.FirebaseConfig
import android.os.CountDownTimer
import app.tracking.ActivityStackManager
import time.Clock2
import kotlinx.coroutines.launch
import poly.ad.model.Platform
import java.util.Vector

internal object AdRefresh {
    @JvmField
    val pendingRefreshes = Vector<RefreshEntry>()
    @JvmField
    var refreshTimer: RefreshTimer? = null

    @JvmStatic
    fun updateRefreshTimer() {
        // A new timer starts only if none exists, so repeated calls never run two timers at once.
        if (pendingRefreshes.isEmpty()) {
            refreshTimer?.cancel()
            refreshTimer = null
        } else if (refreshTimer == null) {
            refreshTimer = RefreshTimer().apply { start() }
        }
    }

    @JvmStatic
    fun refreshDueAds() {
        val topActivity = ActivityStackManager.getCurrentActivity()
        // Once the timer is stopped here, only a call to updateRefreshTimer starts it again, as
        // AdRefreshOnForeground does.
        if (!ActivityStackManager.isForeground(true) || topActivity == null) {
            refreshTimer?.cancel()
            refreshTimer = null
            return
        }

        // The config values are in seconds, so 30 becomes 30000 ms.
        val commonInterval = FirebaseConfig.getInt("banner_refresh_duration") * 1000L
        val metaInterval = FirebaseConfig.getInt("banner_meta_refresh_duration") * 1000L
        val currentTime = Clock2.now()
        val currentClassName = topActivity::class.java.name

        pendingRefreshes.toList().forEach { entry ->
            if (currentClassName == entry.className) {
                val elapsedTime = currentTime - entry.timestamp
                // Until the common interval has passed, adPlatform stays null and the common
                // interval is used. A Facebook banner is therefore due at the larger of the two
                // intervals. For example, with common 30000, meta 60000 and elapsed 40000, the
                // interval is 60000, so the entry is not yet due.
                val adPlatform = if (elapsedTime >= commonInterval) {
                    Polymerization.adapters[AdType.BANNER]?.getPlatform()
                } else {
                    null
                }

                // Meta banners use their own refresh interval
                val interval = if (entry.platform == Platform.Facebook
                    && entry.showType == AdType.BANNER
                    && adPlatform == Platform.Facebook
                ) {
                    metaInterval
                } else {
                    commonInterval
                }

                // The entry's timestamp is not reset here, so a due entry fires again on every
                // later tick.
                if (elapsedTime >= interval) {
                    MainScope().launch {
                        entry.onRefresh()
                    }
                }
            }
        }
    }

    @JvmStatic
    fun registerRefresh(
        placeId: String,
        platform: Platform,
        showType: AdType,
        onRefresh: () -> Boolean,
    ) {
        // If there is no current activity, the request is dropped without being recorded.
        val activity = ActivityStackManager.getCurrentActivity() ?: return
        val className = activity::class.java.name
        val loadStartTime = Clock2.now()
        pendingRefreshes.add(
            RefreshEntry(
                className,
                placeId,
                platform,
                showType,
                loadStartTime,
                onRefresh
            )
        )
        updateRefreshTimer()
    }

    class RefreshEntry(
        val className: String,
        val placeId: String,
        val platform: Platform,
        val showType: AdType,
        val timestamp: Long,
        val onRefresh: () -> Boolean,
    ) {
        var loadCount = 0L
    }

    /**
     * Counts down for ten seconds and ticks every two seconds. onFinish clears refreshTimer so
     * that updateRefreshTimer can start the next cycle.
     */
    class RefreshTimer : CountDownTimer(10_000L, 2_000L) {
        override fun onFinish() {
            refreshTimer?.cancel()
            refreshTimer = null
            updateRefreshTimer()
        }

        override fun onTick(millisUntilFinished: Long) {
            refreshDueAds()
        }
    }
}
