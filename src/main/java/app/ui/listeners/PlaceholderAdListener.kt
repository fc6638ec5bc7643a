/*
 * Ad listener that only removes the loading placeholder found inside a given view, leaving the ad
 * container itself alone.
 */
package app.ui.listeners

import com.obmeren.ms.ad.AdListener2
import android.view.View
import com.healthapplines.scanner.ai.R
import poly.ad.model.Platform

class PlaceholderAdListener(
    private val placeholderView: View,
) : AdListener2() {
    /**
     * Left empty so the base class's hide request never collapses this container.
     */
    override fun hideAdView() {
    }

    override fun onAdLoaded(platform: Platform, adId: String, cpm: Double, byClick: Boolean) {
        super.onAdLoaded(platform, adId, cpm, byClick)
        // The placeholder is looked up inside the supplied view, so that view must contain this
        // id.
        placeholderView.findViewById<View>(R.id.placeholderAd).visibility = View.GONE
    }
}
