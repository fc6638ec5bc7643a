/*
 * Click handler that logs the subscription click and starts SubscribeActivity from the result
 * activity, passing "ScanResult".
 */
package app.galrito

import android.view.View
import com.obmeren.ms.ui.pay.SubscribeActivity
import com.obmeren.ms.ui.galrito.GalriToResultActivity

class SubscribeClickListener(
    private val activity: GalriToResultActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        activity.logEvent("sm_smjgy_vip_gmdj")

        SubscribeActivity.Starter.start(activity, "ScanResult")
    }
}
