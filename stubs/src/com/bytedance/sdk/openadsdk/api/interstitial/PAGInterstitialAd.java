// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd.
// loadAd answers at once (main Looper) with a placeholder ad; show opens a plain dialog with a close
// button (shown, then dismissed on close).
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

import java.util.Map;

public class PAGInterstitialAd implements PAGClientBidding {
    private PAGInterstitialAdInteractionListener listener;

    PAGInterstitialAd() {
    }

    public static void loadAd(String slotId, PAGInterstitialRequest request, final PAGInterstitialAdLoadListener loadListener) {
        PAGStandIn.post(() -> loadListener.onAdLoaded(new PAGInterstitialAd()));
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) { this.listener = listener; }

    public Map<String, Object> getMediaExtraInfo() { return PAGStandIn.mediaExtraInfo(); }

    public void show(Activity activity) {
        if (activity == null) return;
        PAGStandIn.showDialog(activity, () -> {
            if (listener != null) listener.onAdShowed();
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener != null) listener.onAdDismissed();
        });
    }

    @Override
    public void win(Double price) {
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
    }
}
