/*
 * Loads an app-open ad through PAGAppOpenAd with a 25-second request timeout. The placement id,
 * this adapter and a shared holder for the caller's AdInfo are passed to AppOpenLoadListener.
 * canShow works on the ad held in appOpenAd: it routes the ad's click, dismiss and show events to
 * the base class and then displays the ad. release clears appOpenAd.
 */
package app.ads

import android.app.Activity
import app.ads.AdInfo
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import kotlin.jvm.internal.Ref

class AppOpenAdAdapter(forwarder: CallbackForwarder) : AdLoaderBase(forwarder) {
    
    var appOpenAd: PAGAppOpenAd? = null

    override fun isLoading(): Boolean = false

    override fun loadAd(placementId: String, params: HashMap<String, Any>) {
        // The AdInfo is wrapped in a Ref so the listener reads the same holder; it stays null when
        // params has no "ad_info" entry or that entry is not an AdInfo.
        val info = Ref.ObjectRef<AdInfo?>()
        try {
            info.element = params["ad_info"] as? AdInfo
        } catch (ignored: Throwable) {}
        
        val request = PAGAppOpenRequest()
        request.setTimeout(25000)
        PAGAppOpenAd.loadAd(placementId, request, AppOpenLoadListener(placementId, this, info))
    }

    override fun canShow(activity: Activity): Boolean {
        val target = appOpenAd
        if (target == null || activity == null) {
            return false
        }
        target.setAdInteractionListener(object : PAGAppOpenAdInteractionListener {
            override fun onAdClicked() = this@AppOpenAdAdapter.notifyClicked()
            // Dismissal is sent to onFillRefresh, not to a separate close notification.
            override fun onAdDismissed() = this@AppOpenAdAdapter.onFillRefresh()
            override fun onAdShowed() = this@AppOpenAdAdapter.notifyStarted()
        })
        appOpenAd?.show(activity)
        return true
    }

    override fun release() {
        appOpenAd = null
    }

    override fun cancel() {
    }
}
