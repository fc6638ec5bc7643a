package coupons

import androidx.viewpager2.widget.ViewPager2
import com.obmeren.ms.ui.coupons.CouponsFragment

/** Keeps the type of the coupons page in view as CouponsFragment.savedTabPosition. */
class CouponsPageCallback(private val fragment: CouponsFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val item = fragment.typeItems.getOrNull(position) ?: return
        CouponsFragment.savedTabPosition = item.type
    }
}
