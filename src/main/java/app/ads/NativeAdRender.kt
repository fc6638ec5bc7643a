/*
 * Fills a NativeAdLayout2 template with a TradPlus native ad. The SDK media view, main image or
 * image URL goes into a MediaView, the icon into an AdIconView, and the title, subtitle and
 * call-to-action text into the template's TextViews. The same views are registered with the
 * TPNativeAdRender base. The template then replaces the container's content, and its first child
 * is returned. createAdLayoutView hands the template itself to the base class.
 */
package app.ads

import android.graphics.Color
import android.support.v4.media.b_2
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView
import com.tradplus.ads.base.common.TPImageLoader
import com.tradplus.ads.open.nativead.TPNativeAdRender
import nativead.NativeAdLayout2

class NativeAdRender(
    private val container: ViewGroup,
    private val nativeAdView: NativeAdLayout2
) : TPNativeAdRender(){
    override fun renderAdView(tp_native_adview: TPNativeAdView): ViewGroup? {
        // Returns null when the template has no children or its first child is not a ViewGroup,
        // because the "Ad" label and the return value both need that child.
        if (nativeAdView.childCount <= 0 || nativeAdView.getChildAt(0) !is ViewGroup) {
            return null
        }
        val mainView = nativeAdView.getChildAt(0) as ViewGroup
        RelativeLayout.LayoutParams(-1, -1)
        val mediaImageViewParams = RelativeLayout.LayoutParams(-2, -2)
        val mediaViewParams = b_2.d(-1, -2, 13)
        val mediaImageView = ImageView(nativeAdView.getContext())
        val mediaView = MediaView(nativeAdView.getContext())
        // The image view and the media wrapper share one params object.
        mediaImageView.setLayoutParams(mediaViewParams)
        mediaView.setLayoutParams(mediaViewParams)
        // Sources are tried in order: the SDK media view, then a drawable, then a URL loaded by
        // TPImageLoader. With none of them, mediaView stays empty but is still added and
        // registered.
        if (tp_native_adview.getMediaView() != null) {
            mediaView.addView(tp_native_adview.getMediaView())
        } else if (tp_native_adview.getMainImage() != null) {
            mediaImageView.setImageDrawable(tp_native_adview.getMainImage())
            mediaView.addView(mediaImageView)
        } else if (tp_native_adview.getMainImageUrl() != null) {
            TPImageLoader.getInstance().loadImage(mediaImageView, tp_native_adview.mainImageUrl)
            mediaView.addView(mediaImageView)
        }
        // Skipped when the template has no media slot; the icon slot below behaves the same way.
        nativeAdView.getMediaView()?.addView(mediaView)
        val adLogoImageView = ImageView(nativeAdView.getContext())
        // With neither an icon drawable nor a URL, an empty ImageView is still wrapped and
        // registered.
        if (tp_native_adview.getIconImage() != null) {
            adLogoImageView.setImageDrawable(tp_native_adview.getIconImage())
        } else if (tp_native_adview.getIconImageUrl() != null) {
            TPImageLoader.getInstance().loadImage(adLogoImageView, tp_native_adview.iconImageUrl)
        }
        val tCAIconView = AdIconView(nativeAdView.getContext())
        tCAIconView.addView(adLogoImageView)
        tCAIconView.setLayoutParams(mediaImageViewParams)
        nativeAdView.getAdIconView()?.addView(tCAIconView)

        val titleView = nativeAdView.titleView
        // Each text is set only when its slot exists and is a TextView.
        if (titleView != null && titleView is TextView) {
            titleView.text = tp_native_adview.title
        }
        val descView = nativeAdView.descView
        if (descView != null && descView is TextView) {
            descView.text = tp_native_adview.getSubTitle()
        }
        val ctaView = nativeAdView.callToActionView
        if (ctaView != null && ctaView is TextView) {
            ctaView.text = tp_native_adview.callToAction
        }
        // A fallback "Ad" label is added to the first child only when the template has no ad flag
        // view of its own. The label has margins of 15 px at each side, gravity 17 (CENTER) and 10
        // sp text.
        if (nativeAdView.getAdFlagView() == null) {
            val mTxtAd = TextView(nativeAdView.getContext())
            val menuParams = b_2.d(50, 35, 10)
            menuParams.setMargins(15, 0, 15, 0)
            mTxtAd.setLayoutParams(menuParams)
            mTxtAd.setBackgroundColor(Color.argb(255, 234, 234, 234))
            mTxtAd.gravity = 17
            mTxtAd.text = "Ad"
            mTxtAd.textSize = 10f
            mTxtAd.setTextColor(Color.argb(255, 45, 174, 201))
            mTxtAd.bringToFront()
            mainView.addView(mTxtAd)
        }

        // Only the media wrapper is added to clickViews; the image, icon and text views are passed
        // to the setters below with true.
        clickViews.add(mediaView)

        setImageView(mediaImageView, true)

        setIconView(adLogoImageView, true)

        // Views that are null or not a TextView are skipped, like the guarded text
        // assignments above.
        (titleView as? TextView)?.let { setTitleView(it, true) }

        (descView as? TextView)?.let { setSubTitleView(it, true) }

        (ctaView as? TextView)?.let { setCallToActionView(it, true) }

        val interAd_Params = RelativeLayout.LayoutParams(-2, -2)
        interAd_Params.addRule(17)

        val parent = container
        // Because removeAllViews runs first, rendering again into the same container detaches the
        // template before adding it back; addView throws if the template still sits in a different
        // parent.
        parent.removeAllViews()
        parent.addView(nativeAdView, interAd_Params)

        // The first child, not the template, is returned to the SDK.
        return mainView
    }
    override fun createAdLayoutView(): ViewGroup {
        return nativeAdView
    }
}
