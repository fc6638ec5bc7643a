// Stand-in for Google Mobile Ads: com.google.android.gms.ads.rewarded.RewardedAd.
// load answers at once (main Looper) with a placeholder ad; show opens a plain dialog with a close
// button and, on close, reports the reward (1 "reward") before the dismissal.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAdsStandIn;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback loadCallback) {
        final RewardedAd ad = new RewardedAd(adUnitId);
        MobileAdsStandIn.post(() -> loadCallback.onAdLoaded(ad));
    }

    public ResponseInfo getResponseInfo() { return MobileAdsStandIn.placeholderResponse(); }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        MobileAdsStandIn.showFullScreen(activity, callback, paidListener, () -> {
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
        });
    }
}
