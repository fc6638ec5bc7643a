/*
 * Loads an ATBannerView for one placement and later moves that same view into a caller's
 * container. showAd builds the view on the first call only, sizes it from the screen width and
 * calls loadAd, while showBanner attaches the built view. release drops the view, so the next
 * showAd builds a new one. showBanner and cancel always remove placementId from
 * AnythinkSdkInitializer.initializedKeys when j_2.a(26) returns that type. showAd and isLoading do
 * the same only when the SDK reports the ad as not ready.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.model.ErrorCode
import com.anythink.banner.api.ATBannerView
import java.util.HashMap

class AtBannerAdapter(cb: AdEventListener) : AdLoaderBase(cb) {

    @JvmField
    var bannerView: ATBannerView? = null
    /**
     * Height in pixels that showBanner gives the view; it stays 0 until showAd has run.
     */
    var bannerHeight: Int = 0
    /**
     * Kept from the last showAd, so showBanner, cancel and isLoading remove the same key from
     * initializedKeys.
     */
    @JvmField
    var placementId: String = ""
    @JvmField
    var price: Double = 0.0

    override fun showAd(map: HashMap<String, Any?>, placementId: String, force: Boolean) {
        this.placementId = placementId
        // When c_2.getApplicationContext() gives null, error -10008 goes to onLoadError and no
        // view is built or loaded.
        val context = com.google.gson.internal.c_2.getApplicationContext() ?: run {
            ErrorCode.values()
            onLoadError(-10008, "ERROR_LOAD_NULL")
            return
        }

        val screenWidth = context.resources.displayMetrics.widthPixels
        // Keeps a 6.4:1 width-to-height ratio, for example 1080 / 6.4 = 168.75, truncated to 168.
        bannerHeight = (screenWidth / 6.4f).toInt()

        // Later calls reuse the existing view together with the listeners and local extras set
        // here.
        if (bannerView == null) {
            bannerView = ATBannerView(context).apply {
                setPlacementId(placementId)
                // Width is the full screen width, and -2 (WRAP_CONTENT) lets the height follow the
                // content.
                layoutParams = FrameLayout.LayoutParams(screenWidth, -2)
                // The adaptive width is the screen width less a per-placement offset from
                // AdManager.bannerWidthOffsets, for example 1080 - 40 = 1040, or the full width
                // when the placement has no entry.
                val padding = AdManager.bannerWidthOffsets[placementId] ?: 0
                setLocalExtra(
                    hashMapOf(
                        "adaptive_type" to 0,
                        "adaptive_orientation" to 0,
                        "adaptive_width" to (screenWidth - padding)
                    )
                )
                setAdSourceStatusListener(AtSourceListener(this@AtBannerAdapter, placementId))
                setBannerAdListener(AnythinkBannerListener(this@AtBannerAdapter, placementId))
            }
        }
        bannerView?.let {
            val statusInfo = it.checkAdStatus()
            // A status that is present but not ready clears the key before a new load. A null
            // status leaves the key as it is.
            if (statusInfo != null && !statusInfo.isReady) {
                com.google.gson.internal.j_2.a(26)?.let { adapter ->
                    if (adapter is AnythinkSdkInitializer) {
                        adapter.initializedKeys.remove(this.placementId)
                    }
                }
            }
            it.loadAd()
        }
    }

    override fun showBanner(activity: Activity, container: ViewGroup): Boolean {
        setListener(null)
        com.google.gson.internal.j_2.a(26)?.let {
            if (it is AnythinkSdkInitializer) {
                it.initializedKeys.remove(placementId)
            }
        }

        // The view is detached from any old parent first, because a View has only one parent and
        // addView would throw IllegalStateException. It then fills the container's width at
        // bannerHeight.
        bannerView?.let { view ->
            if (view.parent is ViewGroup) {
                (view.parent as ViewGroup).removeView(view)
            }
            container.run {
                visibility = View.VISIBLE
                removeAllViews()
                addView(view, ViewGroup.LayoutParams(-1, bannerHeight))
            }
            return true
        }
        // Returns false when showAd never built a view or release has cleared it.
        return false
    }

    override fun cancel() {
        setListener(null)
        com.google.gson.internal.j_2.a(26)?.let {
            if (it is AnythinkSdkInitializer) {
                it.initializedKeys.remove(placementId)
            }
        }
    }

    /**
     * The listener is detached so the old view no longer calls back into this adapter.
     */
    override fun release() {
        bannerView?.apply {
            setBannerAdListener(null)
        }
        bannerView = null
    }

    override fun isLoading(): Boolean {
        val adStatus = bannerView?.checkAdStatus()
        if (adStatus != null && !adStatus.isReady) {
            com.google.gson.internal.j_2.a(26)?.let {
                if (it is AnythinkSdkInitializer) {
                    it.initializedKeys.remove(this.placementId)
                }
            }
        }
        // Returns true when there is no view, no status or an ad that is not ready, and false only
        // when the SDK reports the ad as ready.
        return bannerView?.checkAdStatus()?.isReady != true
    }
}
