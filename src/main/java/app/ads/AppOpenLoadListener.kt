/*
 * Handles an app-open ad load result. A price above 1e-10 is passed to the owner and attached as a
 * BidInfo on the shared AdInfo, then the ad is stored and the owner is notified. Load errors go
 * straight to owner.onLoadError.
 */
package app.ads

import app.ads.AdInfo
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener

class AppOpenLoadListener(
    @Suppress("UNUSED_PARAMETER") adUnitId: String,
    val owner: AppOpenAdAdapter,
    val adRef: kotlin.jvm.internal.Ref.ObjectRef<AdInfo?>,
) : PAGAppOpenAdLoadListener {

    override fun onAdLoaded(result: PAGAppOpenAd?) {
        val pagAd = result
        // adRef is shared with the listener's creator, so a bidInfo set on its element is visible
        // there. A null element skips only that step.
        val adInfo = adRef.element
        if (pagAd != null && pagAd.mediaExtraInfo != null) {
            // A missing "price" key gives null, and a non-Double value is caught as 0.0.
            var price = try { pagAd.mediaExtraInfo["price"] as Double? } catch (e: Exception) { 0.0 }
            if (price == null) price = 0.0
            // Prices of 0.0 or below 1e-10 are neither reported nor attached. For example, 2.5 is
            // both reported and attached.
            if (!(price < 1.0E-10)) {
                owner.onPriceReceived(price)
                adInfo?.bidInfo = BidInfo(price, "", CallbackForwarder(pagAd, 5))
            }
        }
        // This runs even when result is null or the price was skipped.
        owner.appOpenAd = pagAd
        owner.notifyClosed()
    }

    override fun onError(errorCode: Int, message: String) {
        owner.onLoadError(errorCode, message)
    }
}
