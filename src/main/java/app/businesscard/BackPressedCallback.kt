package app.businesscard

import androidx.activity.OnBackPressedCallback
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity

class BackPressedCallback(private val activity: BusinessCardResultActivity) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        // Back press is not finished here; it is handed to AdControl.showInterAd with
        // FinishAdCallback.
        AdControl.showInterAd(activity, "BusinessCard_Result_Back", FinishAdCallback(activity))
    }
}
