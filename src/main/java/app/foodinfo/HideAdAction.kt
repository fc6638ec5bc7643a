/*
 * Callback that hides the detail activity's ad container by setting it to GONE.
 */
package app.foodinfo

import android.view.View
import com.obmeren.ms.ui.foodinfo.FoodInfoDetailActivity

class HideAdAction(private val activity: FoodInfoDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.viewAd.root.visibility = View.GONE
    }
}
