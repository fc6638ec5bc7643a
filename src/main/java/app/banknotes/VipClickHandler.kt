/*
 * VIP button handler: logs its click event tagged Function=Banknotes, clears RetentionPush and
 * opens SubscribeActivity with the source tag "ScanResult".
 */
package app.banknotes

import com.obmeren.ms.notify.RetentionPush
import com.obmeren.ms.ui.pay.SubscribeActivity
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity

class VipClickHandler(private val activity: ScanBanknotesResultActivity) : (android.view.View) -> Unit {
    override fun invoke(v: android.view.View) {
        activity.logClassifyEventWithPair("sm_smjgy_vip_gmdj", "Function" to "Banknotes")
        RetentionPush.clear()
        SubscribeActivity.Starter.start(activity, "ScanResult")
    }
}
