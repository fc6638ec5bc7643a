/*
 * Click handler for a food list cell: when the cell holds a food item, it opens that item in the
 * detail screen with source "Tab"; otherwise it does nothing.
 */
package app.foodinfo

import android.view.View
import com.obmeren.ms.ui.widget.FoodInfoView

class ItemClickAction(
    private val holder: FoodInfoView.AdapterFoodBean, private val fragment: FoodInfoItemFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (holder.foodInfoItem == null) {
            return
        }

        OpenFoodInfoAction(fragment.requireContext(),
            item = holder.foodInfoItem!!,
            source = "Tab",
            onFinished = null).invoke()
    }
}
