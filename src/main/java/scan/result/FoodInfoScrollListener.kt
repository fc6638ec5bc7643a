/*
 * On each scroll change of the food result page, asks the food info view to load the ads now
 * visible inside the scroll view.
 */
package scan.result

import android.view.View
import app.binding.FoodResultBinding

class FoodInfoScrollListener(val binding: FoodResultBinding) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        binding.foodInfoView.loadVisibleAds(binding.scrollView)
    }
}
