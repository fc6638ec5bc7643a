package langad

import android.view.View
import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ui.selectlanguage.LangSelectActivity
import poly.ad.model.Platform

/**
 * Shows the language screen's ad area once its native ad has loaded and drops the placeholder when
 * the ad is on screen.
 */
class LangSelectAdListener(private val activity: LangSelectActivity) : AdListener2() {
    override fun onAdLoaded() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.binding.viewAd.root.visibility = View.VISIBLE
    }

    override fun onAdLoadFailed() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.binding.viewAd.root.visibility = View.GONE
    }

    override fun onAdImpression(platform: Platform, adId: String, revenue: Double, isBidding: Boolean) {
        super.onAdImpression(platform, adId, revenue, isBidding)
        if (activity.isFinishing || activity.isDestroyed) return
        activity.binding.viewAd.placeholderAd.visibility = View.GONE
    }
}
