// Stand-in for Google Mobile Ads: com.google.android.gms.ads.nativead.NativeAd. The placeholder ad
// has the headline "Ad" and no icon.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MobileAdsStandIn;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    private final Runnable onImpression;
    private final Runnable onClick;
    private OnPaidEventListener paidListener;
    private boolean destroyed;

    /** onImpression: run when a NativeAdView showing this ad first is on screen; onClick: on a tap on its views. */
    public NativeAd(Runnable onImpression, Runnable onClick) {
        this.onImpression = onImpression;
        this.onClick = onClick;
    }

    public String getHeadline() { return "Ad"; }
    public String getBody() { return ""; }
    public String getCallToAction() { return ""; }
    public Image getIcon() { return null; }
    public ResponseInfo getResponseInfo() { return MobileAdsStandIn.placeholderResponse(); }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    void impression() {
        if (destroyed) return;
        if (onImpression != null) onImpression.run();
        if (paidListener != null) paidListener.onPaidEvent(MobileAdsStandIn.zeroValue());
    }

    void click() {
        if (!destroyed && onClick != null) onClick.run();
    }

    public void destroy() { destroyed = true; }
}
