// Stand-in for Google Mobile Ads: com.google.android.gms.ads.AdView, a banner view.
// loadAd fills it with a plain view showing "Ad" and reports loaded; the first time it is on screen
// it reports the impression and a paid event of 0; a tap on it is a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean loaded;
    private boolean impressionReported;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { this.adListener = listener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }
    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest request) {
        MobileAdsStandIn.post(() -> {
            if (destroyed) return;
            removeAllViews();
            addView(MobileAdsStandIn.placeholderView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked();
            });
            responseInfo = MobileAdsStandIn.placeholderResponse();
            loaded = true;
            impressionReported = false;
            if (adListener != null) adListener.onAdLoaded();
            if (isAttachedToWindow()) reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (!loaded || impressionReported || destroyed) return;
        impressionReported = true;
        if (adListener != null) adListener.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(AdValue.zero());
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
