/*
 * Callback that hides the detail screen's whole ad container, collapsing its space with GONE.
 */
package app.ui.listeners

import android.view.View
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoDetailActivity

class HideAdFunction(
    private val activity: CurrencyInfoDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.viewAd.root.visibility = View.GONE
    }
}
