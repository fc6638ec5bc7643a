/*
 * Click handler that asks AdControl to check and show an interstitial under key "Is_005_005",
 * passing a CoinResultCloseCallback built for the activity.
 */
package app.galrito

import android.view.View
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.galrito.CoinResultCloseCallback
import com.obmeren.ms.ui.galrito.GalriToResultActivity

class ShowAdClick(private val activity: GalriToResultActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        AdControl.checkAndShowInter(
            activity, "Is_005_005", CoinResultCloseCallback(activity)
        )
    }
}
