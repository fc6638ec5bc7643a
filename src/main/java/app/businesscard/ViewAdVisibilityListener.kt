/*
 * Ties the result screen's ad container visibility to ad load results: it is shown on load and
 * removed on failure, and once an impression is recorded the placeholder inside it is hidden.
 */
package app.businesscard

import com.obmeren.ms.ad.AdListener2
import android.view.View
import com.obmeren.ms.ui.businesscard.BusinessCardResultActivity
import poly.ad.model.Platform

class ViewAdVisibilityListener(private val activity: BusinessCardResultActivity) : AdListener2() {
    override fun onAdLoaded() {
        activity.binding.viewAd.root.visibility = View.VISIBLE
    }

    override fun onAdFailed() {
        activity.binding.viewAd.root.visibility = View.GONE
    }

    override fun onAdImpression(platform: Platform, adId: String, eventId: Double, isTimeout: Boolean) {
        super.onAdImpression(platform, adId, eventId, isTimeout)
        activity.binding.viewAd.placeholderAd.visibility = View.GONE
    }
}
