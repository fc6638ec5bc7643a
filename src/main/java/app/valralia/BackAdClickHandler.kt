package app.valralia

import android.view.View
import com.obmeren.ms.ad.AdControl

/**
 * Click handler that tracks the click and shows an interstitial ad before continuing.
 */
class BackAdClickHandler(private val activity: ValraLiaActivity) : Function1<View, Unit> {
    
    override fun invoke(view: View) {
        // Same event and placement as BackClickHandler. Only the ad callback differs.
        activity.trackEvent("sm_smjgy_fh_dj")
        AdControl.showInterAd(activity, "Is_012", BackExitAdListener(activity))
    }
}
