/*
 * Shows an ad in a rewarded slot for placement mId, using a winning type (maxEntry.key) that the
 * caller has already chosen. It waits one second, then dismisses the loading dialog and calls
 * Polymerization.showAd. An anonymous AdListener2 forwards SDK events to the caller's AdCallback.
 * When the ad is shown, the listener also reports the impression and revenue and updates
 * AdControl's place bookkeeping. There is no dispatcher switch here, so the dismissal and showAd
 * run in the caller's coroutine context.
 */
package ad.show


import adsdk2.Polymerization
import androidx.appcompat.app.AppCompatActivity
import analytics.EventReport
import analytics.RevenueReport
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.notify.RetentionPush
import kotlinx.coroutines.delay
import popup.LoadingDialog as Dismisser
import poly.ad.model.Platform
import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdCallback
import com.obmeren.ms.ad.AdListener2

suspend fun showRewardCoroutine(
    dismisser: Dismisser,
    act: AppCompatActivity,
    maxEntry: Map.Entry<AdType, Double>,
    mId: String,
    callback: AdCallback?,
) {
    delay(1000)
    dismisser.dismiss()
    Polymerization.showAd(
        act,
        null,
        maxEntry.key,
        mId,
        AdType.REWARD,
        object : AdListener2() {
            override fun onAdDismissed() {
                callback?.onAdDismissed()
            }

            override fun onAdFailed(
                platform: Platform,
                gType: String?,
                code: Int?,
                msg: String?,
            ) {
                // onAdDismissed is sent before onAdFailed, in the same order as the interstitial
                // path.
                callback?.onAdDismissed()
                callback?.onAdFailed(platform, gType, code, msg)
            }

            override fun onAdShown(
                platform: Platform,
                adId: String,
                revenue: Double,
                isBidding: Boolean,
            ) {
                super.onAdShown(platform, adId, revenue, isBidding)
                callback?.onAdShown(platform, adId, revenue, isBidding)
                EventReport.reportAdShow(
                    AdType.REWARD,
                    mId,
                    platform.name,
                    revenue,
                    maxEntry.key
                )
                RevenueReport.addRevenue(revenue)
                RevenueReport.reportAdImpression(
                    platform, maxEntry.key, adId, revenue, isBidding
                )

                AdControl.unusedPlaceIds.add(mId)

                // Per-placement counter that goes up on each show; a missing entry counts as 0, so
                // the first show stores 1.
                AdControl.placeClickCount[mId] = (AdControl.placeClickCount[mId] ?: 0) + 1

                AdControl.closedPlaceIds.remove(mId)
                // When the winning type is INTER, the reward is granted as soon as the ad is shown
                // instead of waiting for onReward.
                if (maxEntry.key == AdType.INTER) {
                    callback?.onReward()
                }
                RetentionPush.waitNotify(RetentionPush.Type.Ad)
            }

            override fun onAdClicked(platform: Platform) {
                callback?.onAdClicked(platform)
                EventReport.reportAdClick(AdType.REWARD, mId, platform.name, maxEntry.key)
            }

            override fun onClose() {
                callback?.onClose()
                RetentionPush.clear()
            }

            override fun onReward() {
                callback?.onReward()
            }

        },
        null
    )

}
