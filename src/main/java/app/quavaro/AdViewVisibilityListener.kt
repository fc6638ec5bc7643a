/*
 * Ad listener that shows the ad container root when an ad is shown and hides it when the ad is
 * hidden; on load it keeps the base handling and hides the placeholder.
 */
package app.quavaro

import com.obmeren.ms.ad.AdListener2
import android.view.View
import app.binding.HomeContentBinding
import poly.ad.model.Platform

class AdViewVisibilityListener(val adBinding: HomeContentBinding) :
    AdListener2() {
    override fun onAdShown() {
        adBinding.viewAd.getRoot().setVisibility(View.VISIBLE)
    }

    override fun onAdHidden() {
        adBinding.viewAd.getRoot().setVisibility(View.GONE)
    }

    override fun onAdLoaded(platform: Platform, adId: String, price: Double, hasBidding: Boolean) {
        super.onAdLoaded(platform, adId, price, hasBidding)
        adBinding.viewAd.placeholderAd.setVisibility(View.GONE)
    }
}
