/*
 * Removes the ad container from layout when invoked as a no-argument callback.
 */
package app.create

import android.view.View
import app.binding.NestedScrollBinding

class HideAdViewAction(val binding: NestedScrollBinding) : () -> Unit {
    override fun invoke() {
        binding.viewAd1.root.visibility = View.GONE
    }
}
