// Stand-in for TopOn (AnyThink) SDK: com.anythink.rewardvideo.api.ATRewardVideoAd.
// Loads through ATPlacementLoader; the placeholder shows as a plain dialog and, when closed,
// reports the reward and then the close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATPlacementLoader;
import com.anythink.core.api.ATSDK;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

public class ATRewardVideoAd {
    private final ATPlacementLoader loader;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        loader = new ATPlacementLoader(context, placementId, ATSDK.customAdapterClass("rewardvideo"));
    }

    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { loader.sourceListener = listener; }

    /**
     * This stub never calls onRewardedVideoAdFailed, whereas TopOn calls it when a load fails.
     */
    public void load() {
        loader.load(() -> {
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() { return loader.isReady(); }

    public ATAdStatusInfo checkAdStatus() { return loader.status(); }

    public void show(Activity activity) {
        if (!loader.isReady() || activity == null) return;
        final ATAdInfo info = loader.getTopAdInfo();
        ATBaseAdAdapter winner = loader.getWinner();
        loader.consume();
        // On the custom-adapter path this stub reports only play start, with no reward, end or
        // close afterwards.
        if (winner instanceof CustomRewardVideoAdapter) {
            ((CustomRewardVideoAdapter) winner).show(activity);
            if (listener != null) listener.onRewardedVideoAdPlayStart(info);
            return;
        }
        ATPlacementLoader.showPlaceholderDialog(activity, () -> {
            if (listener != null) listener.onRewardedVideoAdPlayStart(info);
        }, () -> {
            if (listener != null) listener.onRewardedVideoAdPlayClicked(info);
        }, () -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
