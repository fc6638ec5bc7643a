/*
 * Sets the ad view to GONE, so, unlike INVISIBLE, it stops taking layout space.
 */
package scan.result

import android.view.View
import app.binding.FoodResultBinding
import app.binding.*

/**
 * 隐藏广告布局。
 */
class HideAdAction(
    val binding: FoodResultBinding
) : () -> Unit {
    override fun invoke() {
        binding.viewAd.root.visibility = View.GONE
    }
}
