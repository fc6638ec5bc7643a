/*
 * Receives the banner load result for PangleBannerAdapter. On success it reads "price" from
 * mediaExtraInfo and, when the price is positive, reports it and attaches a BidInfo to the shared
 * AdInfo. It then stores the ad and calls onLoaded. On failure the code and message go to
 * onLoadError.
 */
package app.ads

import app.ads.AdInfo
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import kotlin.jvm.internal.Ref

internal class PangleBannerLoadListener(
    placementId: String,
    private val owner: PangleBannerAdapter,
    private val adInfoRef: Ref.ObjectRef<AdInfo?>
) : PAGBannerAdLoadListener {

    override fun onAdLoaded(ad: PAGBannerAd?) {
        val bannerAd = ad
        val adInfo = adInfoRef.element
        val adapter = owner

        if (bannerAd != null && bannerAd.mediaExtraInfo != null) {
            var price: Double? = 0.0
            try {
                // A missing price, a price that is not a Double, or a failed cast counts as 0.0.
                price = bannerAd.mediaExtraInfo["price"] as Double?
            } catch (ignored: Exception) {
            }
            val cpm = price ?: 0.0

            // Prices below 1e-10, such as 0.0, skip the price report and the bid info, while a
            // price of 1.25 is reported. Either way, the ad is stored and onLoaded runs.
            if (!(cpm < 1e-10)) {
                adapter.onPriceReceived(cpm)
                adInfo?.bidInfo = BidInfo(cpm, "", PlayClickListener(bannerAd, 2))
            }
        }

        // The ad is stored even when it is null.
        adapter.bannerAd = bannerAd
        adapter.onLoaded()
    }

    override fun onError(i: Int, str: String) {
        val adapter = owner
        adapter.onLoadError(i, str)
    }
}
