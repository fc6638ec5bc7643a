/*
 * Loads an anchored adaptive banner for one ad unit and later attaches it to a container. showAd
 * reads a floor price and banner type from the params, then on the main thread builds and sizes
 * the AdView and starts the load, with a listener that reports price, errors, clicks and
 * impressions to the base class. refreshPending and impressionSeen cover either order of
 * impression and showBanner, so notifyStarted is called once the banner is both attached and seen.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.camera.core.processing.g_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.internal.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BannerAdController(listener: ForwardingAdListener) : AdLoaderBase(listener) {
    var bannerType = 0
    var adSourceId = ""
    var minPrice = -1.0
    var priceText = ""
    var roundedPrice = -1.0
    var adView: AdView? = null
    /**
     * Set by showBanner, cleared when a load starts or on release; tells onAdImpression whether
     * the banner is already attached.
     */
    var refreshPending = false
    /**
     * Records an impression that arrived before showBanner, so showBanner can call notifyStarted
     * itself.
     */
    var impressionSeen = false
    /** Per-placement dp taken off the adaptive banner width. */
    private val adCache get() = AdManager.bannerWidthOffsets

    override fun showAd(params: HashMap<String, Any?>, adUnitId: String, flag: Boolean) {
        try {
            priceText = params["dq8XzB3I"].toString()
            if (priceText.length > 0) {
                // The param holds the price scaled by 100, so "250" gives a minPrice of 2.5. A
                // parse failure jumps to the catch and skips the type_banner read, leaving
                // bannerType unchanged.
                minPrice = priceText.toDouble() / 100
            }
            if (params["type_banner"] != null) {
                bannerType = (params["type_banner"] as Number).toInt()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val context = c_2.getApplicationContext() ?: c_2.getApplicationContext()
        if (context != null) {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    // A new load is not attached anywhere yet, so its impression must wait for
                    // showBanner.
                    refreshPending = false
                    adView = AdView(context)
                    val padding = adCache[adUnitId] ?: 0
                    adView?.let {
                        val windowManager =
                            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val displayMetrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(displayMetrics)
                        // Width is the screen width in dp minus the unit's offset: 1080 px at
                        // density 2.75 gives 392 dp, and an offset of 16 leaves 376.
                        it.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                context,
                                (displayMetrics.widthPixels / displayMetrics.density).toInt() - padding
                            )
                        )
                    }
                    adView?.setAdUnitId(adUnitId)
                    adView?.setAdListener(object : AdListener() {
                        // Lets onAdOpened skip onShowRefresh right after a click already called
                        // it, so one click is reported once.
                        private var clicked = false
                        override fun onAdClicked() {
                            super.onAdClicked()
                            clicked = true
                            onShowRefresh()
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            clicked = false
                            onFillRefresh()
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            val price = minPrice
                            // The 1.0E-9 bound treats zero and the -1.0 default as no floor price,
                            // so only a real floor reaches PriceCache.decrease.
                            if (price > 1.0E-9) {
                                PriceCache.decrease(adUnitId, price)
                            }
                            onLoadError(loadAdError.code, loadAdError.message)
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            clicked = false
                            // If showBanner already ran, started can be reported now; otherwise
                            // the flag defers it to showBanner.
                            if (refreshPending) {
                                notifyStarted()
                            } else {
                                impressionSeen = true
                            }
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            val id = adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
                            adSourceId = id
                            val ecpm = EcpmCache.getEcpm(adUnitId)
                            if (minPrice > 1.0E-9) {
                                PriceCache.setValue(adUnitId, minPrice)
                                // Round the price down to a coarser step the higher it is
                                val roundedValue = when {
                                    // Worked values: 87.3 gives 80, 43 gives 40, 27 gives 24, 10.5
                                    // gives 9, 6.7 gives 6, and 3.7 gives 3.5 because the floor of
                                    // 7.4 is 7.
                                    minPrice >= 80.0 -> Math.floor(minPrice / 10.0).toInt() * 10.0
                                    minPrice >= 40.0 -> Math.floor(minPrice / 5.0).toInt() * 5.0
                                    minPrice >= 24.0 -> Math.floor(minPrice / 4.0).toInt() * 4.0
                                    minPrice >= 9.0 -> Math.floor(minPrice / 3.0).toInt() * 3.0
                                    minPrice >= 5.0 -> Math.floor(minPrice)
                                    else -> Math.floor(minPrice / 0.5).toFloat().toDouble() * 0.5
                                }
                                // A floor price under 0.5 rounds to 0, so the result is raised to
                                // 0.01.
                                roundedPrice = Math.max(roundedValue, 0.01)
                                // Reports the larger of the floor price and this unit's cached
                                // eCPM; with no floor, the eCPM is reported only when positive.
                                if (minPrice > ecpm) {
                                    onPriceReceived(minPrice)
                                } else {
                                    onPriceReceived(ecpm)
                                }
                            } else if (ecpm > 1.0E-9) {
                                onPriceReceived(ecpm)
                            }
                            setNetworkCode(AdUtils.toNetworkCode(adSourceId))
                            notifyClosed()
                        }

                        override fun onAdOpened() {
                            super.onAdOpened()
                            if (!clicked) {
                                onShowRefresh()
                            }
                            clicked = false
                        }
                    })
                    adView?.setOnPaidEventListener(g_2(this@BannerAdController, adUnitId))
                    val build = AdUtils.buildRequest(bannerType, priceText)
                    adView?.loadAd(build)
                } catch (th: Throwable) {
                    // Any exception while building or loading the view is reported as load error
                    // -10007.
                    onLoadError(-10007, "ERROR_LOAD_EXCEPTION")
                }
            }
        } else {
            onLoadError(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun release() {
        // The view is torn down on the main thread, while the flags below reset at once, before
        // that block runs. Clearing the parent also removes any other children of that container.
        GlobalScope.launch(Dispatchers.Main) {
            if (adView?.getParent() is ViewGroup) {
                (adView?.getParent() as ViewGroup).removeAllViews()
            }
            adView?.destroy()
            adView = null
        }
        refreshPending = false
        impressionSeen = false
    }

    override fun showBanner(activity: Activity, adContainer: ViewGroup): Boolean {
        refreshPending = true
        adView?.let { bannerView ->
            if (bannerView.parent is ViewGroup) {
                val viewGroup = bannerView.parent as ViewGroup
                viewGroup.removeView(bannerView)
            }
            adContainer.visibility = View.VISIBLE
            adContainer.removeAllViews()
            adContainer.addView(bannerView)
            if (impressionSeen) {
                notifyStarted()
            }
            return true
        }
        return false
    }

    override fun isLoading(): Boolean {
        // True exactly while no AdView exists: before the main-thread block in showAd creates one
        // and after release clears it.
        return adView == null
    }

    override fun cancel() {}
}
