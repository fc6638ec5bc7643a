package app.galrito

import app.location.event.RewardEarnedEvent
import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import evranix.EventBusStore

/**
 * Listener of the coin result's rewarded ad: the earned reward is posted as RewardEarnedEvent,
 * which the result screen observes to show the held result (or start the scan).
 */
class WatchAdCallback(@Suppress("unused") private val activity: GalriToResultActivity) : AdListener2() {
    override fun onReward() {
        EventBusStore.getCore().postEvent(RewardEarnedEvent(), RewardEarnedEvent::class.java.name)
    }
}
