/*
 * Adapts a Pangle PAGNativeAd to the AdLoaderBase contract. loadAd starts a Pangle native load
 * whose listener gets the slot id, this adapter and the ad_info config. attachBanner binds the
 * loaded ad into a NativeAdLayout2 and places it in a container. The adapter never reports
 * loading, cancel does nothing, and release only drops the held ad, so attachBanner returns false
 * until adInfo is set again.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.AdInfo2
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import nativead.NativeAdLayout2
import kotlin.jvm.internal.Ref

class PagNativeAdAdapter(callback: AdCallbackBridge) : AdLoaderBase(callback) {

    var adInfo: PAGNativeAd? = null
    var currentAdId = ""

    override fun isLoading(): Boolean = false

    override fun cancel() {}

    override fun loadAd(slotId: String, localInfo: HashMap<String, Any>) {
        currentAdId = slotId
        val config = Ref.ObjectRef<AdInfo2?>()
        // A missing or wrongly typed ad_info value is swallowed here and leaves the reference null
        // for the listener.
        try {
            config.element = localInfo["ad_info"] as AdInfo2?
        } catch (_: Throwable) {
        }
        PAGNativeAd.loadAd(slotId, PAGNativeRequest(), PagNativeAdLoadListener(currentAdId, this, config))
    }

    override fun release() {
        adInfo = null
    }


    override fun attachBanner(container: ViewGroup, adView: NativeAdLayout2): Boolean {
        // Needs both a view context and a loaded ad; otherwise nothing is bound and false tells
        // the caller the banner was not attached.
        if (null == adView.context || null == adInfo) return false
        val holder = NativeAdHolder(adInfo!!, this, currentAdId)
        try {
            // The holder is marked loaded before binding, so it stays marked even if a later step
            // throws.
            holder.loaded = true
            val currentAdInfo = adInfo!!.nativeAdData
            // Text fields are filled only when the layout's slot is a TextView; other view types
            // are left untouched.
            adView.getTitleView()?.let {
                if (it is TextView) {
                    it.text = currentAdInfo.title
                }
            }
            adView.getDescView()?.let {
                if (it is TextView) {
                    it.text = currentAdInfo.description
                }
            }
            adView.getCallToActionView()?.let {
                if (it is TextView) {
                    it.text = currentAdInfo.buttonText
                }
            }
            adView.getMediaView()?.let { mediaView ->
                mediaView.removeAllViews()
                // Pangle's own media view replaces whatever the slot held, sized to wrap content.
                val videoView = currentAdInfo.mediaView
                val videoParams = videoView.layoutParams
                videoParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                videoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mediaView.addView(videoView)
            }
            currentAdInfo.icon?.let { pagImageItem ->
                adView.getAdIconView()?.let {
                    it.removeAllViews()
                    // A fresh ImageView fills the icon container, and Glide loads the icon URL
                    // into it asynchronously.
                    val childIcon = ImageView(adView.context)
                    childIcon.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    it.addView(childIcon)
                    Glide.with(childIcon).asDrawable().load(pagImageItem.imageUrl).into(childIcon)
                }
            }

            // The call-to-action, icon, media, title and description slots all become clickable;
            // only the root and the call-to-action go into the second list.
            val clickViews = ArrayList<View>()
            adView.getCallToActionView()?.let { clickViews.add(it) }
            adView.getAdIconView()?.let { clickViews.add(it) }
            adView.getMediaView()?.let { clickViews.add(it) }
            adView.getTitleView()?.let { clickViews.add(it) }
            adView.getDescView()?.let { clickViews.add(it) }

            val allViews = ArrayList<View>()
            allViews.add(adView)
            adView.getCallToActionView()?.let { allViews.add(it) }
            adInfo!!.registerViewForInteraction(adView, clickViews, allViews, null, PagNativeInteractionAdapter(holder))
            val adViewLayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adViewLayoutParams.addRule(RelativeLayout.END_OF)
            // Any previous children of the container are removed, so only this ad view is shown.
            container.removeAllViews()
            container.addView(adView, adViewLayoutParams)
            return true
        } catch (ignore: Throwable) {
            // Any exception while binding is printed and yields false.
            ignore.printStackTrace()
        }
        return false
    }

}
