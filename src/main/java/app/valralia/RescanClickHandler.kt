package app.valralia

import android.view.View
import com.obmeren.ms.ad.AdControl

/**
 * Click handler that tracks the click and shows an interstitial ad before continuing.
 */
class RescanClickHandler(private val activity: ValraLiaActivity) : Function1<View, Unit> {
    
    override fun invoke(view: View) {
        // Shares the Is_012 placement with the back handlers but reports its own event.
        activity.trackEvent("sm_smjgy_sb_zsyc_dj")
        AdControl.showInterAd(activity, "Is_012", RescanAdListener(activity))
    }
}
