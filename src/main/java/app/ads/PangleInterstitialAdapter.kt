/*
 * Loads a Pangle interstitial and shows it once it is available. loadAd passes the key, an empty
 * request and a holder for the optional "ad_info" entry to PangleInterstitialLoadListener, which
 * stores the loaded ad in interstitialAd. canShow then attaches interaction callbacks and shows
 * the ad.
 */
package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import kotlin.jvm.internal.Ref
import app.ads.AdInfo2

internal class PangleInterstitialAdapter(owner: AdEventAdapter) : AdLoaderBase(owner) {

    var interstitialAd: PAGInterstitialAd? = null
    var showPending = false

    /**
     * 开始加载广告
     */
    override fun loadAd(key: String, adInfoParams: HashMap<String?, Any?>) {
        val holder = Ref.ObjectRef<AdInfo2?>()
        try {
            // The holder stays null if "ad_info" is absent. A value that is not an AdInfo2 throws
            // on the cast, and that error is swallowed.
            holder.element = adInfoParams.get("ad_info") as AdInfo2?
        } catch (ignored: Throwable) {
        }
        PAGInterstitialAd.loadAd(
            key,
            PAGInterstitialRequest(),
            PangleInterstitialLoadListener(key, this, holder)
        )
    }

    /**
     * 展示广告
     */
    override fun canShow(activity: Activity): Boolean {
        if (interstitialAd != null && activity != null) {
            // With showPending set, notifyStarted fires only on the first onAdShowed after this
            // call.
            showPending = true
            interstitialAd!!.setAdInteractionListener(object : PAGInterstitialAdInteractionListener {
                override fun onAdDismissed() {
                    onFillRefresh()
                }

                override fun onAdClicked() {
                    onShowRefresh()
                }

                override fun onAdShowed() {
                    if (showPending) {
                        showPending = false
                        notifyStarted()
                    }
                }
            })

            interstitialAd?.show(activity)
            return true
        }
        return false
    }

    /**
     * 释放广告
     */
    override fun release() {
        // After this, canShow returns false until a new load stores an ad.
        interstitialAd = null
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun cancel() {

    }
}
