package app.galrito

import com.obmeren.ms.ad.AdCallback
import android.view.View
import com.obmeren.ms.ui.galrito.GalriToResultActivity
import poly.ad.model.Platform

class ResultAdListener(private val activity: GalriToResultActivity) : AdCallback() {
    override fun onAdShown() {
        activity.binding.viewAd.root.visibility = View.VISIBLE
    }

    override fun onAdHidden() {
        activity.binding.viewAd.root.visibility = View.GONE
    }

    override fun onAdLoaded(platform: Platform, adId: String, price: Double, isBidding: Boolean) {
        // Calls super first, then hides only the placeholder.
        super.onAdLoaded(platform, adId, price, isBidding)
        // Container visibility is set only by the shown and hidden callbacks.
        activity.binding.viewAd.placeholderAd.visibility = View.GONE
    }
}
