/*
 * Sets the ad container's visibility from the ad callbacks. A shown ad reveals the container and a
 * failure removes it. A load hides only the placeholder inside it.
 */
package app.valralia

import app.binding.*

import android.view.View
import com.obmeren.ms.ad.AdListener2
import poly.ad.model.Platform

/**
 * Shows or hides the ad view according to the ad callbacks.
 */
class AdViewListener(private val activity: ValraLiaActivity) : AdListener2() {
    
    override fun onAdShown() {
        val adViewContainer = activity.binding.viewAd.root
        adViewContainer.visibility = View.VISIBLE
    }
    
    override fun onAdFailed() {
        val adViewContainer = activity.binding.viewAd.root
        adViewContainer.visibility = View.GONE
    }
    
    override fun onAdLoaded(platform: Platform, adId: String, price: Double, isPreload: Boolean) {
        // The superclass runs its load handling first, and the container's own visibility stays as
        // it is.
        super.onAdLoaded(platform, adId, price, isPreload)
        val placeholderAd = activity.binding.viewAd.placeholderAd
        placeholderAd.visibility = View.GONE
    }
    
}
