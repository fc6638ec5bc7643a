/*
 * Relays banner ad callbacks to an optional parent AdCallback while reporting shows, clicks and
 * revenue. onAdShown forwards the event first, then reports the show and the impression, adds the
 * revenue, and for BANNER listeners registers an AdAdapter with AdRefresh. onPaid adds revenue and
 * reports an impression, and onAdClosed only forwards.
 */
package ad.show

import analytics.EventReport
import analytics.RevenueReport
import android.view.ViewGroup
import com.obmeren.ms.ad.AdCallback
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ad.AdType
import poly.ad.model.Platform

class BannerAdListener2(
    val container: ViewGroup?,
    val placeId: String,
    val parentListener: AdCallback?,
    val adType: AdType
) : AdListener2() {

    override fun onAdShown(
        platform: Platform, adId: String, revenue: Double, isRequestIntersAd: Boolean
    ) {
        super.onAdShown(platform, adId, revenue, isRequestIntersAd)
        parentListener?.onAdShown(platform, adId, revenue, isRequestIntersAd)

        // The listener's own adType is reported together with the fixed AdType.BANNER format, so a
        // listener built with another adType still reports a banner show.
        EventReport.reportAdShow(this@BannerAdListener2.adType, placeId, platform.name, revenue, AdType.BANNER)
        RevenueReport.reportAdImpression(platform, AdType.BANNER, adId, revenue, isRequestIntersAd)
        RevenueReport.addRevenue(revenue)

        if (this@BannerAdListener2.adType == AdType.BANNER) {
            val adAdapter = AdAdapter(
                container,
                placeId,
                parentListener,
                this@BannerAdListener2.adType
            )
            // Checking pending refreshes by placeId stops this path from registering a second
            // refresh for a placement that already has one queued.
            if (!AdRefresh.pendingRefreshes.any { it.placeId == placeId }) {
                AdRefresh.registerRefresh(
                    placeId,
                    platform,
                    AdType.BANNER,
                    adAdapter
                )
            }
        }
    }

    override fun onAdClicked(
        platform: Platform
    ) {
        // lastAdType is set before the click is reported or forwarded.
        AdControl.lastAdType = adType
        EventReport.reportAdClick(adType, placeId, platform.name, AdType.BANNER)
        parentListener?.onAdClicked(platform)
    }

    override fun onAdClosed(
    ) {
        parentListener?.onAdClosed()
    }

    override fun onPaid(
        platform: Platform,
        adId: String,
        revenue: Double,
        isBidding: Boolean
    ) {
        super.onPaid(platform, adId, revenue, isBidding)
        RevenueReport.addRevenue(revenue)
        RevenueReport.reportAdImpression(platform, AdType.BANNER, adId, revenue, isBidding)
    }

}
