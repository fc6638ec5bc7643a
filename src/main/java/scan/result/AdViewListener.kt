package scan.result

import android.view.View
import com.obmeren.ms.ui.result.CreateResultActivity
import app.binding.CombineResultBinding
import poly.ad.model.Platform
import com.obmeren.ms.ad.AdListener2

class AdViewListener(
    val activity: CreateResultActivity,
    val viewAd: CombineResultBinding
) : AdListener2() {
    override fun onLoaded() {
        // The ad root shows only on load and is hidden again on failure.
        viewAd.adView.rootView.visibility = View.VISIBLE
    }

    override fun onFailed() {
        viewAd.adView.rootView.visibility = View.GONE
    }

    /**
     * Returns false once the activity is finishing or destroyed.
     */
    override fun isHostAlive(): Boolean = !(activity.isFinishing || activity.isDestroyed)

    override fun onShown(
        platform: Platform,
        adId: String,
        ecpm: Double,
        isVideo: Boolean
    ) {
        // The base shown handling runs before the placeholder is hidden.
        super.onShown(platform, adId, ecpm, isVideo)
        viewAd.adView.placeholderAd.visibility = View.GONE
    }
}
