/*
 * Click handler that clears RetentionPush, logs a classify event tagged Function=Banknotes, then
 * requests the rewarded ad "Rw_003", whose outcome goes to a RewardCallback for the same activity.
 */
package app.banknotes

import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.notify.RetentionPush
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity

class AdPromoClickHandler(private val activity: ScanBanknotesResultActivity) : (android.view.View) -> Unit {
    override fun invoke(v: android.view.View) {
        RetentionPush.clear()
        activity.logClassifyEventWithPair(
            "sm_smjgy_ckgg_dj",
            "Function" to "Banknotes"
        )
        AdControl.showRewardAd(activity, "Rw_003", RewardCallback(activity))
    }
}
