/*
 * Loads and shows a Facebook Audience Network banner of type HEIGHT_50, either as a plain AdView
 * or as a NativeBannerAd, each loaded with a bid token from the params. showAd creates one of the
 * two, showBanner puts whichever exists into the container, and release destroys both. Load
 * results reach the AdLoaderBase callbacks through FacebookAdListener for the AdView and through
 * FacebookNativeAdListener for the native banner.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAdViewAttributes
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeBannerAdView

internal class FacebookBannerAdapter(owner: ForwardingAdListener) : AdLoaderBase(owner) {

    var adView: AdView? = null
    var nativeBannerAd: NativeBannerAd? = null

    /**
     * Unregisters the native banner's view before destroying it. It nulls both fields, so
     * isLoading returns true again afterwards.
     */
    override fun release() {
        adView?.destroy()
        adView = null

        nativeBannerAd?.unregisterView()
        nativeBannerAd?.destroy()
        nativeBannerAd = null
    }

    /**
     * Returns false when neither ad is usable. A native banner counts only once isAdLoaded is
     * true, while an existing AdView is shown without any loaded check.
     */
    override fun showBanner(activity: Activity, container: ViewGroup): Boolean {
        val view: View?

        if (null != adView) {
            // The AdView may still be attached from an earlier showBanner call. Android throws if
            // a view that has a parent is added again, so it is detached first.
            if (null != adView!!.getParent() && adView!!.getParent() is ViewGroup) {
                (adView!!.getParent() as ViewGroup).removeView(adView)
            }

            container.setVisibility(View.VISIBLE)
            container.removeAllViews()
            view = adView
        } else if (null != nativeBannerAd && nativeBannerAd!!.isAdLoaded()) {
            // Create native UI using the ad metadata.
            val adAttributes = NativeAdViewAttributes(com.google.gson.internal.c_2.getApplicationContext())
                .setBackgroundColor(-1)
                .setTitleTextColor(-11643291)
                .setDescriptionTextColor(-7301988)
                .setButtonBorderColor(-12549889)
                .setButtonTextColor(-1)
                .setButtonColor(-12549889)

            // render builds a new view on each call from the ad and the colour attributes above,
            // so there is nothing to detach.
            view = NativeBannerAdView.render(activity, nativeBannerAd!!, NativeBannerAdView.Type.HEIGHT_50, adAttributes)
            container.removeAllViews()
        } else {
            return false
        }

        container.addView(view)
        return true
    }

    /**
     * 开始加载广告
     */
    override fun showAd(adInfoParams: HashMap<String?, Any?>, adKey: String, isNative: Boolean) {
        // When the context is null, the native branch loads nothing.
        val context: Context? = com.google.gson.internal.c_2.getApplicationContext()

        if (isNative) {
            // A missing "HWu6lSHh" entry becomes the string "null" through toString.
            val bidToken = adInfoParams.get("HWu6lSHh").toString()
            if (context != null) {
                // Create a native banner ad instance
                nativeBannerAd = NativeBannerAd(context, adKey)

                // Set a listener to get notified on changes or when the user interact with the ad.
                nativeBannerAd!!.loadAd(
                    nativeBannerAd!!
                        .buildLoadAdConfig()
                        .withBid(bidToken)
                        .withAdListener(FacebookNativeAdListener(adKey, this))
                        .build()
                )
            }
        } else {
            val adSize = AdSize.BANNER_HEIGHT_50

            adView = AdView(context, adKey, adSize)

            // A throw while reading the token or building and loading the config is reported as
            // -10007, "ERROR_LOAD_EXCEPTION".
            try {
                val bidToken: String = adInfoParams.get("HWu6lSHh").toString()

                // Create an ad view configuration
                val adViewConfig = adView!!
                    .buildLoadAdConfig()
                    .withBid(bidToken)
                    .withAdListener(FacebookAdListener())
                    .build()
                adView!!.loadAd(adViewConfig)
            } catch (e: Throwable) {
                onLoadError(-10007, "ERROR_LOAD_EXCEPTION")
            }
        }
    }

    /**
     * True while neither ad object exists, which is before showAd or after release.
     */
    override fun isLoading(): Boolean =
        adView == null && nativeBannerAd == null

    override fun cancel() {}

    /**
     * Maps AdView events to base callbacks: a click goes to onShowRefresh, a load to notifyClosed,
     * an impression to notifyStarted, and an error to onLoadError with the SDK's code and message.
     */
    inner class FacebookAdListener : AdListener {
        override fun onAdClicked(ad: Ad?) {
            onShowRefresh()
        }

        override fun onAdLoaded(ad: Ad?) {
            notifyClosed()
        }

        override fun onError(ad: Ad?, error: AdError) {
            onLoadError(error.getErrorCode(), error.getErrorMessage())
        }

        override fun onLoggingImpression(ad: Ad?) {
            notifyStarted()
        }
    }
}
