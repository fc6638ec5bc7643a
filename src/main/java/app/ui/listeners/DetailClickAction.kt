/*
 * Close-button click handler that hands the tap to the detail activity's close-with-ad flow.
 */
package app.ui.listeners

import android.view.View
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoDetailActivity

class DetailClickAction(
    private val activity: CurrencyInfoDetailActivity,
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.closeWithAd()
    }
}
