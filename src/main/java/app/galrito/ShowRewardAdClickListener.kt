/*
 * Click handler that logs the click, then has AdControl show a reward ad tagged "Rw_002", with a
 * WatchAdCallback built on the same activity.
 */
package app.galrito

import android.view.View
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.galrito.GalriToResultActivity

class ShowRewardAdClickListener(private val activity: GalriToResultActivity): (View) -> Unit {
    override fun invoke(p1: View) {
        activity.logEvent("sm_smjgy_ckgg_dj")

        AdControl.showRewardAd(activity,  "Rw_002", WatchAdCallback(activity))
    }
}
