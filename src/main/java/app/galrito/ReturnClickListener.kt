/*
 * Return click handler that logs the click event and then calls the activity's showExitAd.
 */
package app.galrito

import android.view.View
import com.obmeren.ms.ui.galrito.GalriToResultActivity

class ReturnClickListener(
    private val activity: GalriToResultActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        activity.logEvent("sm_smjgy_fh_dj")

        activity.showExitAd()
    }
}
