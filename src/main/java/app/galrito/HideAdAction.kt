/*
 * Callback that hides the result screen's ad container by setting its root view to GONE.
 */
package app.galrito

import android.view.View
import com.obmeren.ms.ui.galrito.GalriToResultActivity

class HideAdAction(private val activity: GalriToResultActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.viewAd.root.visibility = View.GONE
    }
}
