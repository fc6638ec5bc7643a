/*
 * Click handler for a return button: logs the click, then asks the activity to show its exit ad.
 */
package app.galrito

import android.view.View
import com.obmeren.ms.ui.galrito.GalriToResultActivity

class ReturnButtonClickListener(
    private val activity: GalriToResultActivity
) : (View) -> Unit {

    override fun invoke(p1: View) {
        activity.logEvent("sm_smjgy_fh_dj")

        activity.showExitAd()
    }
}
