/*
 * Shows or hides the ad container in the nested-scroll layout from ad callbacks: a loaded ad
 * reveals it, a failure removes it from layout, and a shown ad hides its placeholder.
 */
package app.create

import android.view.View
import app.binding.NestedScrollBinding
import com.obmeren.ms.ad.AdListener2
import poly.ad.model.Platform

class AdViewVisibilityListener(val binding: NestedScrollBinding) : AdListener2() {
    override fun onAdLoaded() {
        binding.viewAd1.root.visibility = View.VISIBLE
    }

    override fun onAdFailed() {
        binding.viewAd1.root.visibility = View.GONE
    }

    override fun onAdShow(platform: Platform, adId: String, price: Double, aBoolean: Boolean) {
        super.onAdShow(platform, adId, price, aBoolean)
        binding.viewAd1.placeholderAd.visibility = View.GONE
    }
}
