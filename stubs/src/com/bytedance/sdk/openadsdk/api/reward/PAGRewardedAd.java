// Stand-in for Pangle SDK: com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd (only the members
// the app's code calls: loading, the show with its listener, the bid notices and the price, 0).
// loadAd answers at once (main Looper) with a placeholder ad; show opens a plain dialog with a close
// button (shown; on close the reward, then dismissed).
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

import java.util.Map;

public class PAGRewardedAd implements PAGClientBidding {
    private PAGRewardedAdInteractionListener listener;

    public static void loadAd(String slotId, PAGRewardedRequest request, final PAGRewardedAdLoadListener loadListener) {
        PAGStandIn.post(() -> loadListener.onAdLoaded(new PAGRewardedAd()));
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) { this.listener = listener; }

    public Map<String, Object> getMediaExtraInfo() { return PAGStandIn.mediaExtraInfo(); }

    public void show(Activity activity) {
        if (activity == null) return;
        PAGStandIn.showDialog(activity, () -> {
            if (listener != null) listener.onAdShowed();
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener != null) {
                listener.onUserEarnedReward(new PAGRewardItem(1, ""));
                listener.onAdDismissed();
            }
        });
    }

    @Override
    public void win(Double price) {
    }

    @Override
    public void loss(Double price, String reason, String winBidder) {
    }
}
