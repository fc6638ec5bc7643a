/*
 * Handles the edit screen's back press by logging a close event with the template id and then
 * showing an interstitial ad; the passed OnBackPressedCallback is not used.
 */
package app.businesscard.edit

import androidx.activity.OnBackPressedCallback
import analytics.EventReport
import com.obmeren.ms.ad.AdControl
import app.businesscard.FinishAdCallback
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity

class CloseClickCallback(private val activity: BusinessCardEditActivity) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        // A null template is reported as the text "null".
        EventReport.reportEvent(
            "Business_Edit_Close_Click", "ID" to "${activity.template?.id}"
        )
        // Back goes through an interstitial ad, with FinishAdCallback passed as its callback.
        AdControl.showInterAd(activity, "BusinessCard_Edit_Back", FinishAdCallback(activity))
    }

}
