// Stand-in for TopOn (AnyThink) SDK: com.anythink.interstitial.api.ATInterstitial.
// Loads through ATPlacementLoader; the placeholder shows as a plain dialog with a close button.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATPlacementLoader;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.HashMap;
import java.util.Map;

public class ATInterstitial {
    private final ATPlacementLoader loader;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        loader = new ATPlacementLoader(context, placementId, ATSDK.customAdapterClass("interstitial"));
    }

    public void setAdListener(ATInterstitialListener listener) { this.listener = listener; }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { loader.sourceListener = listener; }

    public void setLocalExtra(Map<String, ?> extra) {
        loader.localExtra = extra == null ? new HashMap<String, Object>() : new HashMap<String, Object>(extra);
    }

    /**
     * This stub never calls onInterstitialAdLoadFail, whereas TopOn calls it when a load fails.
     */
    public void load() {
        loader.load(() -> {
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() { return loader.isReady(); }

    public ATAdStatusInfo checkAdStatus() { return loader.status(); }

    public void show(Activity activity) {
        if (!loader.isReady() || activity == null) return;
        final ATAdInfo info = loader.getTopAdInfo();
        ATBaseAdAdapter winner = loader.getWinner();
        loader.consume();
        // On the custom-adapter path this stub reports only onInterstitialAdShow, with no click or
        // close afterwards.
        if (winner instanceof CustomInterstitialAdapter) {
            ((CustomInterstitialAdapter) winner).show(activity);
            if (listener != null) listener.onInterstitialAdShow(info);
            return;
        }
        ATPlacementLoader.showPlaceholderDialog(activity, () -> {
            if (listener != null) listener.onInterstitialAdShow(info);
        }, () -> {
            if (listener != null) listener.onInterstitialAdClicked(info);
        }, () -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
    }
}
