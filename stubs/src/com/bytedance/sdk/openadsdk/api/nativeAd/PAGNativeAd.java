// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd.
// loadAd answers at once (main Looper) with a placeholder ad; registerViewForInteraction reports
// shown the first time the container is on screen, and clicks on the click views.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

import java.util.List;
import java.util.Map;

public class PAGNativeAd implements PAGClientBidding {
    private final PAGNativeAdData data = new PAGNativeAdData();
    private boolean shown;

    PAGNativeAd() {
    }

    /**
     * loadAd ignores the slot ID and the request and answers with a fixed placeholder ad, where
     * the real SDK fetches one from Pangle and can report an error.
     */
    public static void loadAd(String slotId, PAGNativeRequest request, final PAGNativeAdLoadListener loadListener) {
        PAGStandIn.post(() -> loadListener.onAdLoaded(new PAGNativeAd()));
    }

    public PAGNativeAdData getNativeAdData() { return data; }

    public Map<String, Object> getMediaExtraInfo() { return PAGStandIn.mediaExtraInfo(); }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final PAGNativeAdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(c -> {
                    if (listener != null) listener.onAdClicked();
                });
            }
        }
        if (dislikeView != null) dislikeView.setOnClickListener(c -> {
            if (listener != null) listener.onAdDismissed();
        });
        if (container.isAttachedToWindow()) {
            showed(listener);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    showed(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void showed(PAGNativeAdInteractionListener listener) {
        if (shown) return;
        shown = true;
        if (listener != null) listener.onAdShowed();
    }

    @Override
    public void win(Double price) {
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
    }
}
