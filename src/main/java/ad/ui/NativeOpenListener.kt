package ad.ui

import com.obmeren.ms.ad.act.NativeOpenActivity
import poly.ad.model.Platform
import com.obmeren.ms.ad.AdListener2

class NativeOpenListener constructor(
    private val activity: NativeOpenActivity
) : AdListener2() {

    /**
     * Clearing the static callback keeps onFinished from being sent twice.
     */
    override fun release() {
        NativeOpenActivity.adCallback?.onFinished()
        NativeOpenActivity.adCallback = null
    }

    /**
     * Unlike the interstitial listener, only destruction blocks showing; a click does not.
     */
    override fun canShow() = !activity.isDestroyed

    override fun onAdShown(
        platform: Platform,
        adId: String,
        revenueUsd: Double,
        isBiddingAd: Boolean
    ) {
        super.onAdShown(platform, adId, revenueUsd, isBiddingAd)
        NativeOpenActivity.adCallback?.onShown(platform, adId, revenueUsd, isBiddingAd)
        // The container is made fully opaque only once the ad reports shown.
        activity.viewBinding.contentContainer.alpha = 1F
    }

    override fun onAdClicked(platform: Platform) {
        NativeOpenActivity.adCallback?.onClicked(platform)
    }
}
