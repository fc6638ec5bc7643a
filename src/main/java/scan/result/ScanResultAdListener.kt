/*
 * Ad callbacks for the scan result screen. showAd and hideAd toggle the ad container, and canShow
 * refuses display once the activity is finishing or destroyed. onAdLoaded hides the placeholder
 * when a real ad arrives.
 */
package scan.result

import com.obmeren.ms.ad.AdListener2
import android.view.View
import app.binding.FoodResultBinding
import app.binding.*
import com.obmeren.ms.ui.result.ScanResultActivity
import poly.ad.model.Platform

/**
 * 扫描结果页的广告回调：控制广告区域和重新扫描按钮的显示。
 */
class ScanResultAdListener(val activity: ScanResultActivity, val binding: FoodResultBinding) :
    AdListener2() {
    override fun showAd() {
        // showAd and hideAd read the activity's own binding, while onAdLoaded uses the binding
        // passed to the constructor.
        activity.binding.viewAd.root.visibility = View.VISIBLE
    }

    override fun hideAd() {
        activity.binding.viewAd.root.visibility = View.GONE
    }

    override fun canShow(): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    override fun onAdLoaded(
        platform: Platform,
        adId: String,
        price: Double,
        isThirdLevelLoaded: Boolean
    ) {
        super.onAdLoaded(platform, adId, price, isThirdLevelLoaded)
        binding.viewAd.placeholderAd.visibility = View.GONE
        // On the food entrance the reset-scan button stays visible; elsewhere it is hidden once an
        // ad has loaded.
        if (!activity.isFoodEntrance()) {
            binding.tvResetScan.visibility = View.GONE
        }
    }
}
