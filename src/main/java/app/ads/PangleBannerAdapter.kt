/*
 * Loads a 320x50 PAGBannerAd through PangleBannerLoadListener, which stores the loaded ad back in
 * bannerAd, and later puts that ad's view into a container. The "ad_info" entry of the map is
 * passed along in a Ref so the listener can attach bid info to it. showBanner sets the interaction
 * listener that forwards clicks, dismissals and the first show to the base class. release destroys
 * the ad on the main dispatcher.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ads.AdInfo
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PangleBannerAdapter(cb: AdEventListener) : AdLoaderBase(cb) {

    var bannerAd: PAGBannerAd? = null
    /**
     * Set on each showBanner so that notifyStarted runs once per showing, even if onAdShowed fires
     * again.
     */
    var impressionPending: Boolean = false

    override fun showAd(
        map: HashMap<String, Any?>,
        placementId: String,
        force: Boolean
    ) {
        val objectRef = Ref.ObjectRef<AdInfo?>()

        try {
            // A missing entry or one of another type leaves the Ref null. A failed cast is caught,
            // so loading still goes ahead.
            objectRef.element = map["ad_info"] as AdInfo?
        } catch (ignored: Throwable) {
        }

        PAGBannerAd.loadAd(
            placementId,
            PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50),
            PangleBannerLoadListener(placementId, this, objectRef)
        )
    }

    override fun showBanner(
        activity: Activity,
        container: ViewGroup
    ): Boolean {
        bannerAd?.run {

            // Before a load succeeds bannerAd is null, so this block is skipped and showBanner
            // returns false.
            impressionPending = true
            setAdInteractionListener(
                object : PAGBannerAdInteractionListener {
                    override fun onAdClicked() = this@PangleBannerAdapter.onShowRefresh()
                    override fun onAdDismissed() = this@PangleBannerAdapter.onFillRefresh()
                    override fun onAdShowed() {
                        if (impressionPending) {
                            impressionPending = false
                            notifyStarted()
                        }
                    }

                }
            )

            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(-1, -2)
            params.addRule(17)
            // Anything already in the container is removed, so only this banner's view stays in
            // it.
            container.removeAllViews()
            container.addView(this@PangleBannerAdapter.bannerAd?.bannerView)
            return true
        }
        return false
    }

    override fun cancel() {
    }

    /**
     * Always false, since this adapter keeps no loading state of its own. cancel likewise does
     * nothing.
     */
    override fun isLoading(): Boolean = false

    override fun release() {
        // The ad is destroyed asynchronously on the main dispatcher, so bannerAd stays set until
        // the coroutine runs. The finally block clears it even when destroy throws.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                bannerAd?.destroy()
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                bannerAd = null
            }
        }
    }
}
