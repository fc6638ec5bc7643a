// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd.
// loadAd answers at once (main Looper) with a placeholder ad; show opens a plain dialog with a close
// button (shown, then dismissed on close).
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

import java.util.Map;

public class PAGAppOpenAd implements PAGClientBidding {
    private PAGAppOpenAdInteractionListener listener;

    PAGAppOpenAd() {
    }

    public static void loadAd(String slotId, PAGAppOpenRequest request, final PAGAppOpenAdLoadListener loadListener) {
        PAGStandIn.post(() -> loadListener.onAdLoaded(new PAGAppOpenAd()));
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) { this.listener = listener; }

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
