/*
 * On a tool click, logs an analytics event and then asks AdControl to show an interstitial.
 * AdAdapter finishes the activity when that ad is closed or is not shown.
 */
package dradetia

import android.view.View
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ui.scannerpdf.DradeTiaActivity

class ToolClickAction(private val activity: DradeTiaActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.logClassifyEventWithPair("sm_smjgy_fh_dj", "Function" to "WordScan")
        AdControl.checkAndShowInter(activity, "Is_006_006", AdAdapter(activity))
    }
}

/** Leaves the PDF screen once the interstitial is closed or not shown. */
class AdAdapter(private val activity: DradeTiaActivity) : AdListener2() {
    override fun onClose() {
        activity.finish()
    }

    override fun onNotShown() {
        activity.finish()
    }
}
