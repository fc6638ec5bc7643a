/*
 * Receives the Pangle interstitial load result for PangleInterstitialAdapter. Errors go to
 * onLoadError. A loaded ad is stored and announced through notifyClosed, and its price is reported
 * first when one is present.
 */
package app.ads

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import kotlin.jvm.internal.Ref
import app.ads.AdInfo2

internal class PangleInterstitialLoadListener(
    key: String,
    private val owner: PangleInterstitialAdapter,
    private val holder: Ref.ObjectRef<AdInfo2?>
) : PAGInterstitialAdLoadListener {
    override fun onError(code: Int, message: String) {
        owner.onLoadError(code, message)
    }

    override fun onAdLoaded(ad: PAGInterstitialAd?) {
        val paramAd = ad
        val info = holder.element
        if (paramAd != null && paramAd.mediaExtraInfo != null) {
            var ecpm = 0.0
            var ecpmObj: Double? = 0.0
            try {
                // A missing or non-Double "price" leaves ecpm at 0.0.
                ecpmObj = paramAd.mediaExtraInfo["price"] as Double?
            } catch (ignored: Exception) {
            }
            if (ecpmObj != null) ecpm = ecpmObj
            // Prices below 1e-10, including 0.0 and negatives, are neither reported nor attached
            // as a BidInfo. For example, 0.5 reaches onPriceReceived and the AdInfo2.
            if (!(ecpm < 0.0000000001)) {
                owner.onPriceReceived(ecpm)
                if (info != null) {
                    info.bidInfo = BidInfo(ecpm, "", PlayClickListener(paramAd, 1))
                }
            }
        }
        // Runs even when ad is null, so a null load clears interstitialAd.
        owner.interstitialAd = paramAd
        owner.notifyClosed()
    }
}
