/*
 * Wraps a Google Mobile Ads native ad as an ad loader. loadAd reads a price from the extras and
 * starts an asynchronous load on the main dispatcher using the application context. attachBanner
 * later binds the loaded NativeAd into a freshly built NativeAdView and places it inside the
 * caller's container. The nativeAd and nativeAdView fields carry state between these steps, and
 * release destroys both. attachBanner works only once nativeAd is set and returns false otherwise.
 */
package app.ads

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.internal.c_2
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nativead.NativeAdLayout2

class NativeAdRenderer(listener: AdCallbackBridge) : AdLoaderBase(listener) {

    var nativeAdView: NativeAdView? = null
    var nativeAd: NativeAd? = null

    override fun cancel() {}

    /**
     * Holds the raw price string from the load extras. price holds that value divided by 100 and
     * stays -1.0 when no price was parsed.
     */
    @JvmField
    var priceText: String = ""
    @JvmField
    var price: Double = -1.0

    var payload = ""

    var cpmFloor: Double = -1.0

    override fun loadAd(placementId: String, extras: HashMap<String?, Any?>) {
        try {
            // The price arrives in hundredths
            priceText = extras["dq8XzB3I"].toString()
            if (priceText.isNotEmpty()) {
                // For example, "250" becomes 2.5. A non-numeric string throws; the exception is
                // caught and price keeps its previous value.
                price = priceText.toDouble() / 100
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        val context = c_2.getApplicationContext()

        // Without an application context no load starts, and the -10008 error is reported
        // synchronously instead.
        if (context != null) {
            // The load runs as a coroutine on the main thread, with this renderer passed in to
            // receive the result.
            GlobalScope.launch(Dispatchers.Main) { NativeAdLoader(placementId, this@NativeAdRenderer, context, null).invokeSuspend(Unit) }
        } else {
            onLoadError(-10008, "ERROR_LOAD_NULL")
        }
    }

    /**
     * Reports loading until a NativeAd has been stored.
     */
    override fun isLoading(): Boolean {
        return nativeAd == null
    }

    override fun release() {
        // Destroy our view
        nativeAdView?.destroy()

        nativeAd?.destroy()
        // Clearing nativeAd makes attachBanner return false and isLoading return true until a new
        // ad is stored.
        nativeAd = null
    }

    override fun attachBanner(adLayout: ViewGroup, nativeAdLayout: NativeAdLayout2): Boolean {
        // Without a loaded ad nothing is attached, and the caller gets false.
        val nativeAdX = nativeAd ?: return false

        try {
            // The caller's layout is first detached from any old parent, because a view can have
            // only one parent and it is added into the NativeAdView below.
            nativeAdLayout.parent?.let {
                if (it is ViewGroup) {
                    it.removeView(nativeAdLayout)
                }
            }
            adLayout.visibility = View.VISIBLE
            nativeAdLayout.visibility = View.VISIBLE
            val context = c_2.getApplicationContext() ?: nativeAdLayout.context
            // Any earlier NativeAdView is destroyed before a new one is built, so repeated calls
            // replace the wrapper rather than stack wrappers.
            nativeAdView?.destroy()
            nativeAdView = NativeAdView(context)

            val titleView = nativeAdLayout.titleView
            if (titleView != null) {
                // Text is filled only for TextView slots, but any non-null view is still
                // registered with the NativeAdView.
                if (titleView is TextView) {
                    titleView.text = nativeAdX.headline
                }
                nativeAdView?.headlineView = titleView
            }

            val descView = nativeAdLayout.descView
            if (descView != null) {
                if (descView is TextView) {
                    descView.text = nativeAdX.body
                }
                nativeAdView?.bodyView = descView
            }

            val callToActionView = nativeAdLayout.callToActionView
            if (callToActionView != null) {
                if (callToActionView is TextView) {
                    callToActionView.text = nativeAdX.callToAction
                }
                nativeAdView?.callToActionView = callToActionView
            }

            nativeAdLayout.mediaView?.let {
                // The media and icon containers are emptied and given new child views on each
                // call, so repeated attachBanner calls leave no old children behind.
                it.removeAllViews()
                val mvt = MediaView(nativeAdLayout.context)
                it.addView(mvt)
                val lp =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                mvt.layoutParams = lp
                nativeAdView?.mediaView = mvt
            }

            nativeAdLayout.adIconView?.let {
                it.removeAllViews()
                val imageView = ImageView(nativeAdLayout.context)
                it.addView(imageView)
                // addView has already given the ImageView default layout params, which are then
                // set to fill the icon container.
                val vp = imageView.layoutParams
                vp.width = ViewGroup.LayoutParams.MATCH_PARENT
                vp.height = ViewGroup.LayoutParams.MATCH_PARENT
                val icon = nativeAdX.icon
                if (icon != null) {
                    val drawable = icon.drawable
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable)
                    }
                }
                nativeAdView?.iconView = imageView
            }

            // A supplied flag view is used as the advertiser view as it is. Otherwise a 50x35 px
            // label with 15 px side margins is created and added on top of the layout.
            val adFlagView = nativeAdLayout.adFlagView
            if (adFlagView != null) {
                nativeAdView?.advertiserView = adFlagView
            } else {
                // No flag view supplied: add a small "Ad" label
                val advertise = TextView(nativeAdLayout.context)
                advertise.layoutParams = RelativeLayout.LayoutParams(0x32, 0x23).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    setMargins(0xF, 0, 0xF, 0)
                }
                advertise.setBackgroundColor(Color.argb(0xFF, 0xEA, 0xEA, 0xEA))
                advertise.gravity = Gravity.CENTER
                advertise.text = "Ad"
                advertise.textSize = 10f
                advertise.setTextColor(Color.argb(0xFF, 0x2D, 0xAE, 0xC9))

                nativeAdView?.advertiserView = advertise
                advertise.bringToFront()
                nativeAdLayout.addView(advertise)
            }

            // Assigning nativeAd after all asset views are registered lets the SDK bind them. The
            // AdChoices view, if present, is then raised above the other views.
            nativeAdView?.nativeAd = nativeAdX
            nativeAdView?.adChoicesView?.bringToFront()

            // -2 is WRAP_CONTENT and -1 below is MATCH_PARENT, so the NativeAdView wraps the
            // layout and spans the container's width.
            nativeAdView?.addView(
                nativeAdLayout,
                RelativeLayout.LayoutParams(-2, -2).apply {
                    addRule(RelativeLayout.END_OF)
                }
            )

            // The container is emptied so that only the new NativeAdView remains in it.
            adLayout.removeAllViews()
            adLayout.addView(
                nativeAdView!!,
                RelativeLayout.LayoutParams(-1, -2).apply {
                    addRule(RelativeLayout.END_OF)
                }
            )
            return true
        } catch (t: Throwable) {
            // Any exception while building views falls through to the final return false.
            t.printStackTrace()
        }

        return false
    }
}
