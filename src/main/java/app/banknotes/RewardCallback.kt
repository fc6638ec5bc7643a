package app.banknotes

import app.location.event.ScanCompleteEvent
import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity
import evranix.EventBusStore

/**
 * Listener of the banknote result's rewarded ad: the earned reward is posted as ScanCompleteEvent,
 * which the result screen observes to show the held result (or start the scan).
 */
class RewardCallback(@Suppress("unused") private val activity: ScanBanknotesResultActivity) : AdListener2() {
    override fun onReward() {
        EventBusStore.getCore().postEvent(ScanCompleteEvent(), ScanCompleteEvent::class.java.name)
    }
}
