/*
 * Loads a Facebook native ad (com.facebook.ads) and binds it into a caller-supplied
 * NativeAdLayout2 inside a container. loadAd creates the NativeAd, stores it in nativeAd and
 * starts loading with a bid taken from settings. The inner listener forwards errors, load, click
 * and impression events to the AdLoaderBase callbacks. attachBanner needs the stored ad, and
 * release destroys the ad and clears the field.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import nativead.NativeAdLayout2

class FacebookNativeAdapter(bridge: AdCallbackBridge) : AdLoaderBase(bridge) {
    /**
     * Set as soon as loadAd creates the ad, before loading finishes; attachBanner returns false
     * while it is null.
     */
    var nativeAd: NativeAd? = null

    override fun loadAd(placementId: String, settings: HashMap<String, Any?>) {
        val ctx = com.google.gson.internal.c_2.getApplicationContext()
        val ad = NativeAd(ctx, placementId)
        nativeAd = ad
        // Any exception while building or starting the load is reported through onLoadError with
        // code -10007 instead of propagating.
        try {
            val loadConfig = ad.buildLoadAdConfig()
                .withBid(settings["HWu6lSHh"].toString())
                .withAdListener(FacebookNativeListener())
                .build()
            ad.loadAd(loadConfig)
        } catch (e: Throwable) {
            onLoadError(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }

    override fun attachBanner(container: ViewGroup, layout: NativeAdLayout2): Boolean {
        val ad = nativeAd ?: return false
        return try {
            // The layout is detached from its previous parent first, because fbLayout.addView
            // below throws if the child still has a parent.
            val parent = layout.parent
            if (parent is ViewGroup) {
                parent.removeView(layout)
            }
            container.visibility = View.VISIBLE
            layout.visibility = View.VISIBLE
            // Drops any earlier registration so the ad can be registered again against the new
            // fbLayout.
            ad.unregisterView()
            val fbLayout = NativeAdLayout(com.google.gson.internal.c_2.getApplicationContext() ?: layout.context)
            val clickableViews: ArrayList<View> = ArrayList()
            // Media and icon holders are emptied before fresh MediaViews are added below, so
            // repeated attaches don't stack views; each present holder also becomes clickable.
            layout.mediaView?.let {
                it.removeAllViews()
                clickableViews.add(it)
            }
            layout.adIconView?.let {
                it.removeAllViews()
                clickableViews.add(it)
            }
            // Title, body and call-to-action receive the advertiser name, body text and
            // call-to-action text; a view that is not a TextView gets no text but is still added
            // as clickable.
            layout.titleView?.let { tv -> if (tv is TextView) tv.text = ad.advertiserName; clickableViews.add(tv) }
            layout.descView?.let { tv -> if (tv is TextView) tv.text = ad.adBodyText; clickableViews.add(tv) }
            layout.callToActionView?.let { tv -> if (tv is TextView) tv.text = ad.adCallToAction; clickableViews.add(tv) }
            // vChoicesContainer goes into the media holder and is registered as the ad's media
            // view; vIcon goes into the icon holder and is registered as the icon.
            val vChoicesContainer = MediaView(layout.context)
            val vIcon = MediaView(layout.context)
            layout.mediaView?.addView(vChoicesContainer)
            layout.adIconView?.addView(vIcon)
            val adChoicesView = AdOptionsView(layout.context, ad, fbLayout)
            // The ad options view is pinned to the layout's top-right corner and brought to front
            // so the other children don't cover it.
            val params = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            layout.addView(adChoicesView, params)
            adChoicesView.bringToFront()
            val layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.END_OF)
            }
            // The caller's layout becomes a child of the SDK's NativeAdLayout, which is the view
            // registered and finally placed in the container.
            fbLayout.addView(layout, layoutParams)
            ad.registerViewForInteraction(fbLayout, vChoicesContainer, vIcon, clickableViews)
            // Tags mark each view with its component role; views absent from the layout are
            // skipped.
            NativeAdBase.NativeComponentTag.tagView(vIcon, NativeAdBase.NativeComponentTag.AD_ICON)
            layout.titleView?.let { NativeAdBase.NativeComponentTag.tagView(it, NativeAdBase.NativeComponentTag.AD_TITLE) }
            layout.descView?.let { NativeAdBase.NativeComponentTag.tagView(it, NativeAdBase.NativeComponentTag.AD_BODY) }
            layout.callToActionView?.let { NativeAdBase.NativeComponentTag.tagView(it, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION) }
            // The container is cleared so only this ad's wrapper remains in it.
            container.removeAllViews()
            val wrapParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.END_OF)
            }
            container.addView(fbLayout, wrapParams)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    override fun isLoading(): Boolean {
        // True only while nativeAd is null, that is before loadAd or after release.
        return this.nativeAd == null
    }

    override fun cancel() {
    }

    override fun release() {
        nativeAd?.destroy()
        nativeAd = null
    }

    /**
     * Created in loadAd; impressions map to notifyStarted, clicks to notifyClicked, and media
     * downloads are ignored.
     */
    inner class FacebookNativeListener : NativeAdListener {
        override fun onMediaDownloaded(ad: Ad) {
        }

        override fun onError(ad: Ad, err: AdError) {
            this@FacebookNativeAdapter.onLoadError(err.errorCode, err.errorMessage)
        }

        override fun onAdLoaded(ad: Ad) {
            this@FacebookNativeAdapter.onLoaded()
        }

        override fun onAdClicked(ad: Ad) {
            this@FacebookNativeAdapter.notifyClicked()
        }

        override fun onLoggingImpression(ad: Ad) {
            this@FacebookNativeAdapter.notifyStarted()
        }
    }
}
