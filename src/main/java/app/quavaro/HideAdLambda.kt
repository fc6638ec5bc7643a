/*
 * No-argument callback that sets the binding's ad container root to GONE.
 */
package app.quavaro

import android.view.View
import app.binding.HomeContentBinding

class HideAdLambda(val adBinding: HomeContentBinding) :
    Function0<Unit> {
    override fun invoke() {
        adBinding.viewAd.getRoot().setVisibility(View.GONE)
    }
}
