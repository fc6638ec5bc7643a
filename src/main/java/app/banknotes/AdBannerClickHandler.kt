/*
 * Click handler that asks AdControl to check for and show an interstitial under placement
 * "Is_006_006", handing it a BanknotesResultCloseCallback bound to the same result activity.
 */
package app.banknotes

import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ui.scanbanknotes.BanknotesResultCloseCallback
import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity

class AdBannerClickHandler(private val activity: ScanBanknotesResultActivity) : (android.view.View) -> Unit {
    override fun invoke(v: android.view.View) {
        AdControl.checkAndShowInter(
            activity,
            "Is_006_006",
            BanknotesResultCloseCallback(activity)
        )
    }
}
