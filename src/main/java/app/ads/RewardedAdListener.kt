/*
 * Receives Pangle rewarded-ad load results for a PagRewardedAdapter. On success it reads a "price"
 * from the ad's media extra info. A positive price is forwarded to the adapter and recorded as
 * BidInfo on the shared AdInfo. The ad is then stored and onLoaded is called. On failure, the code
 * and message go to onLoadError.
 */
package app.ads

import app.ads.AdInfo
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import kotlin.jvm.internal.Ref

class RewardedAdListener(
    unitId: String,
    private val callback: PagRewardedAdapter,
    private val adInfo: Ref.ObjectRef<AdInfo?>
) : PAGRewardedAdLoadListener {
    override fun onAdLoaded(ad: PAGRewardedAd?) {
        val loadedAd = ad
        val info = adInfo.element
        val adapter = callback
        if (loadedAd != null && loadedAd.getMediaExtraInfo() != null) {
            // A missing key, a value that is not a Double, or any exception yields 0.0; an Integer
            // value, for example, fails the cast and gives 0.0.
            val priceValue: Double =
                try {
                    loadedAd.getMediaExtraInfo().get("price") as Double? ?: 0.0
                }catch (e : Exception){
                    0.0
                }

            // Prices below 1e-10, including 0.0 and negatives, skip both the price callback and
            // the BidInfo.
            if (!(priceValue < 1.0E-10)) {
                adapter.onPriceReceived(priceValue)
                if (info != null) {
                    info.bidInfo = BidInfo(priceValue, "", CallbackForwarder(loadedAd, 4))
                }
            }
        }
        // Runs even when ad is null or has no price, so onLoaded always follows a load callback.
        adapter.rewardedAd = loadedAd
        adapter.onLoaded()
    }

    override fun onError(code: Int, message: String) {
        callback.onLoadError(code, message)
    }
}
