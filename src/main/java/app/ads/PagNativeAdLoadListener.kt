package app.ads

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import kotlin.jvm.internal.Ref

/**
 * Load result of PagNativeAdAdapter's PAGNativeAd, in the manner of the Pangle banner and
 * interstitial load listeners: a price from mediaExtraInfo, the ad kept, then loaded.
 */
internal class PagNativeAdLoadListener(
    @Suppress("UNUSED_PARAMETER") slotId: String,
    private val owner: PagNativeAdAdapter,
    private val adInfoRef: Ref.ObjectRef<AdInfo2?>
) : PAGNativeAdLoadListener {

    override fun onAdLoaded(ad: PAGNativeAd?) {
        val adInfo = adInfoRef.element
        if (ad != null && ad.mediaExtraInfo != null) {
            // A price that is missing or not a Double counts as 0.
            val price = try { ad.mediaExtraInfo["price"] as Double? } catch (e: Exception) { null } ?: 0.0
            // Prices below 1e-10 count as no bid: no price callback and no bidInfo.
            if (!(price < 1e-10)) {
                owner.onPriceReceived(price)
                // No win/loss notifier: AdCallbackBridge serves only the banner and interstitial.
                adInfo?.bidInfo = BidInfo(price, "", null)
            }
        }
        // The ad is kept and the load reported even when it is null or unpriced.
        owner.adInfo = ad
        owner.onLoaded()
    }

    override fun onError(code: Int, message: String) {
        owner.onLoadError(code, message)
    }
}
