/*
 * Close button handler that logs the same event name as the back handler and then calls the
 * activity's showExitAd.
 */
package app.banknotes

import com.obmeren.ms.ui.scanbanknotes.ScanBanknotesResultActivity

class ResultCloseClickHandler(private val activity: ScanBanknotesResultActivity) : (android.view.View) -> Unit {
    override fun invoke(v: android.view.View) {
        activity.logClassifyEventWithPair("sm_smjgy_fh_dj", "Function" to "Banknotes")
        activity.showExitAd()
    }
}
