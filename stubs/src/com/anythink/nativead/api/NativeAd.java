// Stand-in for TopOn (AnyThink) SDK: com.anythink.nativead.api.NativeAd, a loaded native ad.
// prepare() reports the impression once the ad view is attached to a window; a click on a
// registered view reports a click.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo info;
    private final ATNativeMaterial material = new ATNativeMaterial();
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean impressed;

    NativeAd(ATAdInfo info) {
        this.info = info;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) { eventListener = listener; }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) { dislikeListener = listener; }

    public boolean isNativeExpress() { return false; }

    public ATNativeMaterial getAdMaterial() { return material; }

    /**
     * The body is empty in this stub, so the self-render view is not put into the ATNativeAdView,
     * whereas TopOn renders it into that container.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (prepareInfo != null) {
            for (View v : prepareInfo.clickViewList) {
                if (v != null) v.setOnClickListener(c -> {
                    if (eventListener != null) eventListener.onAdClicked(view, info);
                });
            }
        }
        if (view.isAttachedToWindow()) {
            impress(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    impress(view);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void impress(ATNativeAdView view) {
        if (impressed) return;
        impressed = true;
        if (eventListener != null) eventListener.onAdImpressed(view, info);
    }
}
