/*
 * On each scroll change, ignores the offsets, calls the fragment's showNativeAdIfVisible, and then
 * runs the currency and food views' ad loaders against llContainer, in that order.
 */
package app.quavaro

import android.view.View
import app.binding.HomeContentBinding
import com.obmeren.ms.ui.quavaro.QuavaRoFragment

class ScrollSyncListener(
    val adBinding: HomeContentBinding,
    val f: QuavaRoFragment
) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        scrollView: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        f.showNativeAdIfVisible()
        adBinding.currencyView.loadVisibleNativeAds(adBinding.llContainer)
        adBinding.foodView.loadVisibleAds(adBinding.llContainer)
    }
}
