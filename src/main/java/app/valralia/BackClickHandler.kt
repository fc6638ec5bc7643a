package app.valralia

import android.view.View
import com.obmeren.ms.ad.AdControl

/**
 * Click handler that tracks the click and shows an interstitial ad before continuing.
 */
class BackClickHandler(private val activity: ValraLiaActivity) : Function1<View, Unit> {
    
    override fun invoke(view: View) {
        // The event is reported before the ad is requested, whatever the ad outcome.
        activity.trackEvent("sm_smjgy_fh_dj")
        AdControl.showInterAd(activity, "Is_012", BackExitAdListener(activity))
    }
}
