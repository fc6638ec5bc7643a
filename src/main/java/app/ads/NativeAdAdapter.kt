/*
 * Shows one AnyThink native ad. loadAd() builds the ATNative once, with load and source status
 * listeners, and requests an ad. attachBanner() then takes the loaded NativeAd and binds its
 * material into the slots of a NativeAdLayout2. That layout goes inside an ATNativeAdView placed
 * in the container, and the ad is rendered and prepared for clicks. attachBanner(), cancel(),
 * loadAd() and isLoading() all remove placementId from initializedKeys whenever j_2.a(26) returns
 * an AnythinkSdkInitializer. release() drops the loader and ad, so the next loadAd() builds a new
 * one.
 */
package app.ads

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.google.gson.internal.c_2
import com.google.gson.internal.j_2
import nativead.NativeAdLayout2
import java.util.ArrayList
import java.util.LinkedHashMap

class NativeAdAdapter(
    listener: PlayClickListener
) : AdLoaderBase(listener) {

    /**
     * Created lazily in loadAd() and reused by later loads until release() clears it.
     */
    @JvmField
    var nativeLoader: ATNative? = null
    /**
     * Refreshed from the loader each time attachBanner() runs with a loader present.
     */
    var nativeAd: NativeAd? = null
    @JvmField
    var price: Double = 0.0
    /**
     * Holds the last unitId passed to loadAd(). This is the key removed from initializedKeys.
     */
    @JvmField
    var placementId: String = ""

    /**
     * Returns true only when a non-express ad with material is fully bound. It returns false when
     * there is no ad, the ad is express, the material is missing, or any step throws.
     */
    override fun attachBanner(container: ViewGroup, adContainer: NativeAdLayout2): Boolean {
        setListener(null)
        val adapter = j_2.a(26)
        if (adapter is AnythinkSdkInitializer) {
            adapter.initializedKeys.remove(this@NativeAdAdapter.placementId)
        }
        if (nativeLoader != null) {
            nativeAd = nativeLoader?.getNativeAd()
            // toString() turns a missing status, info, map or key into "null", so the comparison
            // then fails and no extra call is made.
            if (
                nativeLoader?.checkAdStatus()?.getATTopAdInfo()?.getExtInfoMap()?.get("custom").toString() == "admob"
            ) {
                nativeLoader?.getNativeAd()
            }
        }
        val nativeAd = nativeAd
        if (nativeAd != null) {
            val adView = adContainer

            // A View can have only one parent, so adView is detached first. Without this, adding
            // it to nativeAdView later would throw.
            val parent = adView.parent
            if (parent is ViewGroup) {
                parent.removeView(adView)
            }
            container.visibility = View.VISIBLE
            adView.visibility = View.VISIBLE

            nativeAd.setNativeEventListener(AnythinkNativeEventListener(this))

            nativeAd.setDislikeCallbackListener(AnythinkDislikeListener(this@NativeAdAdapter))
            var adMediaView: ViewGroup?
            if (!nativeAd.isNativeExpress && nativeAd.getAdMaterial() != null) {
                try {
                    // Prefers the application context and falls back to the layout's own context.
                    val ctx =
                        c_2.getApplicationContext() ?: adView.context
                    val nativeAdView =
                        ATNativeAdView(ctx)
                    val flp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    flp.addRule(RelativeLayout.END_OF)
                    container.removeAllViews()
                    container.addView(nativeAdView, flp)
                    val adMaterial = nativeAd.getAdMaterial()
                    val prepareInfo = ATNativePrepareInfo()
                    // Collects each slot view that actually gets content. The list is passed to
                    // prepareInfo, so only those views respond to clicks.
                    val clickViewList = ArrayList<View?>()
                    val adTitle = adMaterial.getTitle()
                    val titleView = adView.getTitleView()
                    // Each text slot follows the same rule. A non-empty value is written (only if
                    // the slot is a TextView), registered with prepareInfo, added to the click
                    // list and shown. An empty or null value hides the slot with GONE. For
                    // example, a null title hides the title view and leaves it out of the click
                    // list.
                    if (titleView != null) {
                        if (!adTitle.isNullOrEmpty()) {
                            if (titleView is TextView) {
                                titleView.text = adTitle
                            }
                            prepareInfo.setTitleView(titleView)
                            clickViewList.add(titleView)
                            titleView.visibility = View.VISIBLE
                        } else {
                            titleView.visibility = View.GONE
                        }
                    }
                    val adBody = adMaterial.getDescriptionText()
                    val descView = adView.getDescView()
                    if (descView != null) {
                        if (!adBody.isNullOrEmpty()) {
                            if (descView is TextView) {
                                descView.text = adBody
                            }
                            prepareInfo.setDescView(descView)
                            clickViewList.add(descView)
                            descView.visibility = View.VISIBLE
                        } else {
                            descView.visibility = View.GONE
                        }
                    }
                    val callToAction = adMaterial.getCallToActionText()
                    val ctaView = adView.getCallToActionView()
                    if (ctaView != null) {
                        if (!callToAction.isNullOrEmpty()) {
                            if (ctaView is TextView) {
                                ctaView.text = callToAction
                            }
                            prepareInfo.setCtaView(ctaView)
                            clickViewList.add(ctaView)
                            ctaView.visibility = View.VISIBLE
                        } else {
                            ctaView.visibility = View.GONE
                        }
                    }
                    // Icon priority: first the SDK's own icon view, then an ATNativeImageView
                    // loaded from the icon URL. If neither is available, the slot becomes
                    // INVISIBLE, so it keeps its space, unlike the text slots.
                    val iconView = adMaterial.getAdIconView()
                    val iconImageUrl = adMaterial.getIconImageUrl()
                    val adIconView = adView.getAdIconView()
                    if (adIconView != null) {
                        adIconView.removeAllViews()
                        val imageView =
                            ATNativeImageView(adView.context)
                        when {
                            iconView != null -> {
                                adIconView.addView(iconView)
                                prepareInfo.setIconView(iconView)
                                clickViewList.add(iconView)
                                adIconView.visibility = View.VISIBLE
                            }

                            iconImageUrl == null || TextUtils.isEmpty(iconImageUrl) -> {
                                adIconView.visibility = View.INVISIBLE
                            }

                            else -> {
                                adIconView.addView(imageView)
                                imageView.setImage(iconImageUrl)
                                prepareInfo.setIconView(imageView)
                                clickViewList.add(imageView)
                                adIconView.visibility = View.VISIBLE
                            }
                        }
                    }
                    // A fresh FrameLayout is handed to getAdMediaView() and then hosts whichever
                    // media view or image is chosen below.
                    adMediaView = FrameLayout(adView.context)
                    val mediaView = adMaterial.getAdMediaView(adMediaView)
                    val flp1 = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    adMediaView.removeAllViews()
                    when {
                        mediaView != null -> {
                            // The SDK's media view may already sit in another parent, so it is
                            // detached before being added.
                            if (mediaView.parent != null) {
                                (mediaView.parent as ViewGroup).removeView(mediaView)
                            }
                            flp1.gravity = Gravity.CENTER
                            mediaView.layoutParams = flp1
                            adMediaView.addView(mediaView, flp1)
                            // The SDK media view joins the click list but is not set as the main
                            // image view on prepareInfo.
                            clickViewList.add(mediaView)
                            adMediaView.visibility = View.VISIBLE
                        }

                        // With no media view and no main image URL, the media area is emptied and
                        // set to GONE.
                        adMaterial.getMainImageUrl() == null || TextUtils.isEmpty(adMaterial.getMainImageUrl()) -> {
                            adMediaView.removeAllViews()
                            adMediaView.visibility = View.GONE
                        }

                        else -> {
                            val mediaImageView =
                                ATNativeImageView(adView.context)
                            mediaImageView.setImage(adMaterial.getMainImageUrl())
                            mediaImageView.layoutParams = flp1
                            adMediaView.addView(mediaImageView, flp1)
                            prepareInfo.setMainImageView(mediaImageView)
                            clickViewList.add(mediaImageView)
                            adMediaView.visibility = View.VISIBLE
                        }
                    }
                    val mediaViewParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    mediaViewParams.addRule(RelativeLayout.END_OF)
                    // If the layout has no media slot, adMediaView is never attached, but binding
                    // still completes and returns true.
                    val mediaViewLin = adView.getMediaView()
                    mediaViewLin?.addView(adMediaView, mediaViewParams)
                    prepareInfo.setClickViewList(clickViewList)
                    // adView goes inside nativeAdView before renderAdContainer() and prepare().
                    // prepare() comes last so it receives the finished click list.
                    nativeAdView.addView(adView)
                    nativeAd.renderAdContainer(nativeAdView, adView)
                    nativeAd.prepare(nativeAdView, prepareInfo)
                    return true
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return false
                }
            }
        }
        return false
    }


    /**
     * Clears the listener and drops placementId from initializedKeys. It does not release the
     * loader or the ad.
     */
    override fun cancel() {
        setListener(null)
        if (
            nativeLoader?.checkAdStatus()?.getATTopAdInfo()?.getExtInfoMap()
                ?.get("custom").toString() == "admob"
        ) {
            nativeLoader?.getNativeAd()
        }
        val adapter = j_2.a(26)
        if (adapter is AnythinkSdkInitializer) {
            adapter.initializedKeys.remove(this@NativeAdAdapter.placementId)
        }
    }


    override fun loadAd(unitId: String, map: HashMap<String, Any>) {
        placementId = unitId
        // With no context from c_2.getApplicationContext(), no request is made and -10008 is reported through
        // onLoadError.
        val ctx = c_2.getApplicationContext()
        if (ctx != null) {

            // The loader is built only once. A later call with another unitId updates placementId
            // but keeps requesting through the loader built for the first unit.
            if (nativeLoader == null) {
                nativeLoader = ATNative(
                    ctx,
                    unitId,
                    NativeAdListener2(this@NativeAdAdapter, unitId)
                )
                nativeLoader?.setAdSourceStatusListener(
                    AdSourceStatusListener(
                        this@NativeAdAdapter, unitId
                    )
                )
            }
            val atAdStatusInfo = nativeLoader?.checkAdStatus()
            // An existing loader with no ready ad has its placement key removed before the new
            // request.
            if (atAdStatusInfo != null && !atAdStatusInfo.isReady) {
                val adapter = j_2.a(26)
                if (adapter is AnythinkSdkInitializer) {
                    adapter.initializedKeys.remove(this@NativeAdAdapter.placementId)
                }
            }
            // The local extras replace the map parameter, so the caller's entries are not sent to
            // the loader.
            val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
            val mediatedSdk = AdManager.appName
            // Corner position of the AdChoices icon
            map["ad_choices_placement"] = 1
            nativeLoader?.setLocalExtra(map)
            val loader = nativeLoader
            if (loader != null) {
                // The outcome arrives through NativeAdListener2 and AdSourceStatusListener, not
                // through a return value.
                loader.makeAdRequest()
                return
            }
        }
        onLoadError(-10008, "ERROR_LOAD_NULL")
    }


    /**
     * Drops references only. attachBanner() returns false afterwards until a new load succeeds.
     */
    override fun release() {
        nativeAd = null
        nativeLoader = null
    }

    // True unless the loader reports a ready ad
    override fun isLoading(): Boolean {
        // Has a side effect: when the loader exists but is not ready, placementId is removed from
        // initializedKeys.
        val atAdStatusInfo_ = nativeLoader?.checkAdStatus()
        if (atAdStatusInfo_ != null && !atAdStatusInfo_.isReady) {
            val adapter = j_2.a(26)
            if (adapter is AnythinkSdkInitializer) {
                adapter.initializedKeys.remove(this@NativeAdAdapter.placementId)
            }
        }
        val atAdStatusInfo = nativeLoader?.checkAdStatus()
        // A null loader or null status counts as loading, so the result is true before any
        // loadAd() and after release().
        val loading =
            !(atAdStatusInfo != null && atAdStatusInfo.isReady)
        return loading
    }
}
