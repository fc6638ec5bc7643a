/*
 * Turns ad callbacks for the splash placement into calls on the splash result callback, and adds
 * analytics and ad-frequency bookkeeping. entry.key is the ad type actually shown and is reported
 * together with OPEN. For native ads the show and click events are skipped, but revenue and
 * impressions are still recorded. A successful show marks lastFromAdType as OPEN and waits for a
 * retention push; onClose clears both and stores the close time.
 */
package ad.show

import com.obmeren.ms.ad.AdType
import com.obmeren.ms.ad.AdCallback
import com.obmeren.ms.ad.AdListener2
import analytics.EventReport
import analytics.RevenueReport
import time.Clock2
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.notify.RetentionPush
import poly.ad.model.Platform
import splash.SplashResultCallback

internal class SplashAdListener2(
    private val entry: Map.Entry<AdType, Double>,
    callback: SplashResultCallback
) : AdListener2() {
    /**
     * The splash callback is assigned here as an AdCallback, so each forwarded call goes through a
     * nullable reference.
     */
    private val listener: AdCallback? = callback
    /**
     * This fixed place id is used for every show and click report from this listener.
     */
    private val placeId = "Os_001"

    override fun onDismiss() {
        listener?.onDismiss()
    }

    override fun onShowFailed(platform: Platform, adId: String?, errorCode: Int?, errorMsg: String?) {
        // The caller gets a dismissal before it gets the failure details.
        listener?.run {
            onDismiss()
            onShowFailed(platform, adId, errorCode, errorMsg)
        }
        // Reason joins the code and the message, so code 3 with a null message gives "3_null".
        EventReport.reportEvent("Splash_ShowFaied",
            "ADID" to adId.orEmpty(),
            "Platform" to platform.name,
            "Reason" to "${errorCode}_${errorMsg}"
        )
    }

    override fun onShowSucceeded(platform: Platform, adId: String, revenue: Double, isPaid: Boolean) {
        super.onShowSucceeded(platform, adId, revenue, isPaid)
        listener?.onShowSucceeded(platform, adId, revenue, isPaid)
        if (entry.key != AdType.NATIVE) {
            EventReport.reportAdShow(AdType.OPEN, placeId, platform.name, revenue, entry.key)
        }
        // Revenue is added for every show, including native ones.
        RevenueReport.addRevenue(revenue)
        RevenueReport.reportAdImpression(platform, entry.key, adId, revenue, isPaid)
        AdControl.recordShow(entry.key)
        RetentionPush.waitNotify(RetentionPush.Type.Ad)
        AdControl.lastFromAdType = AdType.OPEN
    }

    override fun onAdClicked(platform: Platform) {
        listener?.onAdClicked(platform)
        if (entry.key != AdType.NATIVE) {
            EventReport.reportAdClick(AdType.OPEN, placeId, platform.name, entry.key)
        }
        AdControl.lastAdType = AdType.OPEN
    }

    override fun onClose() {
        // The close time is stored before the callback is notified.
        AdControl.lastInterShowTime = Clock2.now()
        listener?.onClose()
        RetentionPush.clear()
        AdControl.lastFromAdType = null
    }
}
