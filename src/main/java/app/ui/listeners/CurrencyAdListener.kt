/*
 * Adapts an ad listener to the currency detail screen by toggling its ad container and hiding the
 * loading placeholder after a load.
 */
package app.ui.listeners

import com.obmeren.ms.ad.AdListener2
import android.view.View
import com.obmeren.ms.ui.currencyinfo.CurrencyInfoDetailActivity
import poly.ad.model.Platform

class CurrencyAdListener(
    private val activity: CurrencyInfoDetailActivity,
) : AdListener2() {
    override fun showAdView() {
        activity.binding.viewAd.root.visibility = View.VISIBLE
    }

    override fun hideAdView() {
        activity.binding.viewAd.root.visibility = View.GONE
    }

    override fun onAdLoaded(platform: Platform, adId: String, cpm: Double, byClick: Boolean) {
        // The base handling runs first, then the placeholder inside the still-visible container is
        // removed.
        super.onAdLoaded(platform, adId, cpm, byClick)
        // GONE rather than INVISIBLE, so the placeholder no longer takes up layout space.
        activity.binding.viewAd.placeholderAd.visibility = View.GONE
    }
}
