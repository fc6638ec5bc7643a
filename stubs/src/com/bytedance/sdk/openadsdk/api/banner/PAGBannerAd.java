// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd.
// loadAd answers at once (main Looper) with a plain view showing "Ad"; it reports shown the first
// time the view is on screen.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

import java.util.Map;

/**
 * loadAd ignores the slot ID and the request and answers with a local placeholder view, where the
 * real SDK fetches an ad from Pangle; win and loss do nothing here, where the SDK reports the
 * auction result.
 */
public class PAGBannerAd implements PAGClientBidding {
    private View bannerView;
    private PAGBannerAdInteractionListener listener;
    private boolean shown;

    PAGBannerAd() {
    }

    public static void loadAd(String slotId, final PAGBannerRequest request, final PAGBannerAdLoadListener loadListener) {
        PAGStandIn.post(() -> {
            android.content.Context context = PAGStandIn.appContext;
            if (context == null) {
                loadListener.onError(-1, "no context");
                return;
            }
            PAGBannerAd ad = new PAGBannerAd();
            FrameLayout frame = new FrameLayout(context);
            frame.addView(PAGStandIn.placeholderView(context));
            frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!ad.shown) {
                        ad.shown = true;
                        if (ad.listener != null) ad.listener.onAdShowed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            frame.setOnClickListener(v -> {
                if (ad.listener != null) ad.listener.onAdClicked();
            });
            ad.bannerView = frame;
            loadListener.onAdLoaded(ad);
        });
    }

    public View getBannerView() { return bannerView; }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) { this.listener = listener; }

    public Map<String, Object> getMediaExtraInfo() { return PAGStandIn.mediaExtraInfo(); }

    public void destroy() {
        bannerView = null;
        listener = null;
    }

    @Override
    public void win(Double price) {
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
    }
}
