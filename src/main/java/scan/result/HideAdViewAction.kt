/*
 * Hides the ad area's root view when invoked as a callback.
 */
package scan.result

import android.view.View
import app.binding.CombineResultBinding

class HideAdViewAction(val viewAd: CombineResultBinding) : () -> Unit {
    override fun invoke() {
        viewAd.viewAd.rootView.visibility = View.GONE
    }
}
