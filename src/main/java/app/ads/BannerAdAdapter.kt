/*
 * Loads and shows TradPlus banners. showAd launches a BannerLoadTask coroutine when AdHelper
 * allows the unit, or otherwise calls loadBanner directly. loadBanner builds a TPBanner with
 * 320x50 custom params, closes auto-show and starts the load. showBanner later moves that banner
 * into the caller's container on the main thread. isLoading, cancel and loadBanner drop this
 * unit's id from the loadedUnitIds of the TradPlusAdapter returned by j_2.a(22).
 */
package app.ads

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import com.google.gson.internal.c_2
import com.google.gson.internal.j_2
import com.tradplus.ads.open.banner.TPBanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BannerAdAdapter(forwarder: ForwardingAdListener) : AdLoaderBase(forwarder) {
    var banner: TPBanner? = null
    /**
     * Height in dp used for the layout params in showBanner; loadBanner resets it to 50, matching
     * the custom height it requests.
     */
    var bannerHeightDp: Float = 50f
    @JvmField
    var placementId: String = ""

    override fun showBanner(activity: Activity, container: ViewGroup): Boolean {
        if (banner != null) {
            // The view work runs later on the main dispatcher, so a true result only means a
            // banner existed at call time, not that it has already been added.
            GlobalScope.launch(Dispatchers.Main) {
                // Detach from any previous parent before adding to the new container
                if (banner?.parent is ViewGroup) {
                    val parent = banner?.parent
                    (parent as ViewGroup).removeView(banner)
                }
                banner?.showAd()
                // Width -1 is MATCH_PARENT; the height converts bannerHeightDp with unit 1
                // (COMPLEX_UNIT_DIP) using system display metrics, so 50 dp at density 2.0 becomes
                // 100 px.
                container.addView(
                    banner,
                    ViewGroup.LayoutParams(
                        -1,
                        TypedValue.applyDimension(1, bannerHeightDp, Resources.getSystem().displayMetrics).toInt()
                    )
                )
            }
            return true
        }
        return false
    }

    override fun isLoading(): Boolean {
        val b = banner
        // A banner that exists but is not ready has its unit id removed from the loaded set first;
        // the result is true when there is no banner or it is still not ready.
        if (b != null && !b.isReady) {
            clearCachedBanner()
        }
        val b2 = banner
        return b2 == null || !b2.isReady
    }

    /**
     * The listener is cleared before onDestroy, and the field is nulled afterward, so showBanner
     * returns false and isLoading returns true until a new load.
     */
    override fun release() {
        val b = banner
        if (b != null) {
            b.setAdListener(null)
        }
        val b2 = banner
        if (b2 != null) {
            b2.onDestroy()
        }
        banner = null
    }

    override fun cancel() {
        clearCachedBanner()
    }

    override fun showAd(params: HashMap<String, Any>, placementId: String, canOverlay: Boolean) {
        val context = c_2.getApplicationContext()
        // Without an application context nothing happens and no error is reported, unlike
        // loadBanner, which reports -10008 in that case.
        if (context != null) {
            if (AdHelper.isAdUnitAllowed(placementId)) {
                GlobalScope.launch(block = BannerLoadTask(context, placementId, this, canOverlay, params))
            } else {
                loadBanner(placementId, null)
            }
        }
    }

    fun loadBanner(placementId: String, adSourceId: String?) {
        // Stored first so that clearCachedBanner removes the right id, even if this load stops
        // early.
        this.placementId = placementId
        val context = c_2.getApplicationContext()
        if (context == null) {
            onLoadError(-10008, "ERROR_LOAD_NULL")
            return
        }
        banner = TPBanner(context)
        // A null or blank adSourceId leaves the banner without a default config.
        val defaultUnitId = adSourceId?.takeIf { !it.isBlank() }
        if (defaultUnitId != null) {
            banner?.setDefaultConfig(placementId, defaultUnitId)
        }
        val customParams = HashMap<String, Any>()
        customParams["width"] = 320
        customParams["height"] = 50
        bannerHeightDp = 50f
        banner?.setCustomParams(customParams)
        banner?.setAutoLoadCallback(true)
        banner?.setAdListener(BannerAdListener2(placementId, this))
        banner?.setAllAdLoadListener(
            TradPlusBiddingAdapter(
                placementId,
                0
            )
        )
        // When the new banner reports not ready, the unit's id is removed from the loaded set
        // before loading starts.
        if (banner != null && !banner?.isReady!!) {
            clearCachedBanner()
        }
        banner?.closeAutoShow()
        banner?.loadAd(placementId)
            ?: onLoadError(-10008, "ERROR_LOAD_NULL")
    }

    fun clearCachedBanner() {
        val adapter = j_2.a(22)
        // Does nothing unless j_2.a(22) yields a TradPlusAdapter.
        if (adapter is TradPlusAdapter) {
            (adapter as TradPlusAdapter).loadedUnitIds.remove(
                placementId
            )
        }
    }
}
