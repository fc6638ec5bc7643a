/*
 * Ad listener that toggles the detail screen's ad container: showAd and hideAd set its visibility,
 * and a loaded ad also hides the placeholder inside it.
 */
package app.foodinfo

import android.view.View
import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ui.foodinfo.FoodInfoDetailActivity
import poly.ad.model.Platform

class FoodInfoAdListener(private val activity: FoodInfoDetailActivity) : AdListener2() {
    override fun showAd() {
        activity.binding.viewAd.root.visibility = View.VISIBLE
    }


    override fun hideAd() {
        activity.binding.viewAd.root.visibility = View.GONE
    }


    override fun onAdLoaded(
        platform: Platform,
        adId: String,
        ecpm: Double,
        isBiddingEcpm: Boolean,
    ) {
        // The parent handler runs first; only then is the placeholder hidden.
        super.onAdLoaded(platform, adId, ecpm, isBiddingEcpm)

        activity.binding.viewAd.placeholderAd.visibility = View.GONE
    }
}
