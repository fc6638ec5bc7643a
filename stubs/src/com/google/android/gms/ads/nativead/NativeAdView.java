// Stand-in for Google Mobile Ads: com.google.android.gms.ads.nativead.NativeAdView. Binding an ad
// fills its MediaView with a plain view showing "Ad"; the first time it is on screen the ad's paid
// event (0) is reported, and the ad listener of its AdLoader hears the impression; a tap on its asset
// views or media is the ad's click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAdsStandIn;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;
    private View adChoicesView;
    private MediaView mediaView;
    private NativeAd nativeAd;
    private boolean impressionReported;

    public NativeAdView(Context context) {
        super(context);
    }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public View getAdChoicesView() { return adChoicesView; }
    public MediaView getMediaView() { return mediaView; }
    public void setMediaView(MediaView view) { mediaView = view; }
    public NativeAd getNativeAd() { return nativeAd; }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        impressionReported = false;
        if (mediaView != null && ad != null) {
            mediaView.removeAllViews();
            mediaView.addView(MobileAdsStandIn.placeholderView(getContext()));
        }
        for (View v : new View[]{headlineView, bodyView, callToActionView, iconView, advertiserView, mediaView}) {
            if (v != null && ad != null) v.setOnClickListener(c -> ad.click());
        }
        if (isAttachedToWindow()) reportImpression();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (nativeAd == null || impressionReported) return;
        impressionReported = true;
        nativeAd.impression();
    }

    public void destroy() {
        nativeAd = null;
        removeAllViews();
    }
}
