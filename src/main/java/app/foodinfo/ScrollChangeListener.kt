/*
 * Ignores the scroll offsets: on each scroll change it asks the food info view to load the ads now
 * visible within the scroll view.
 */
package app.foodinfo

import android.view.View
import app.binding.FoodDetailBinding

class ScrollChangeListener(private val binding: FoodDetailBinding) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        binding.foodInfoView.loadVisibleAds(binding.viewScroll)
    }
}
