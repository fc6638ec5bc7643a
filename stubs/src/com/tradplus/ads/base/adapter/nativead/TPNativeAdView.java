// Stand-in for TradPlus SDK: com.tradplus.ads.base.adapter.nativead.TPNativeAdView, the assets of
// a native ad handed to a TPNativeAdRender.
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TPNativeAdView {
    private String title;
    private String subTitle;
    private String callToAction;
    private View mediaView;
    private Drawable mainImage;
    private String mainImageUrl;
    private Drawable iconImage;
    private String iconImageUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public View getMediaView() { return mediaView; }
    public void setMediaView(View mediaView) { this.mediaView = mediaView; }
    /**
     * Nothing in this stub sets these four fields, so their getters always return null, whereas
     * TradPlus's class lets adapters set them.
     */
    public Drawable getMainImage() { return mainImage; }
    public String getMainImageUrl() { return mainImageUrl; }
    public Drawable getIconImage() { return iconImage; }
    public String getIconImageUrl() { return iconImageUrl; }
}
