package listeners

import androidx.viewpager2.widget.ViewPager2
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoFragment

/** Keeps the page of the currency tab in view as CurrencyInfoFragment.currentPage. */
class VoiceCompletionCallback(private val fragment: CurrencyInfoFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.currentPage = position
    }
}
