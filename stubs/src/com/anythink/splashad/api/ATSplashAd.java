// Stand-in for TopOn (AnyThink) SDK: com.anythink.splashad.api.ATSplashAd.
// Loads through ATPlacementLoader; the placeholder shows as a plain dialog with a close button.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATPlacementLoader;
import com.anythink.core.api.ATSDK;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {
    private final ATPlacementLoader loader;
    private ATSplashExListener listener;

    /**
     * This stub ignores fetchAdTimeout and never calls onAdLoadTimeout or onAdLoaded(true),
     * whereas TopOn uses the value as the load timeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        loader = new ATPlacementLoader(context, placementId, ATSDK.customAdapterClass("splash"));
        this.listener = listener;
    }

    public void setAdListener(ATSplashExListener listener) { this.listener = listener; }

    /** Records that the user entered an ad scene of this placement (statistics only; nothing here). */
    public static void entryAdScenario(String placementId, String scenarioId) {}

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { loader.sourceListener = listener; }

    public void setLocalExtra(Map<String, ?> extra) {
        loader.localExtra = extra == null ? new HashMap<String, Object>() : new HashMap<String, Object>(extra);
    }

    /**
     * This stub never calls onNoAdError, whereas TopOn calls it when a load fails.
     */
    public void loadAd() {
        loader.load(() -> {
            if (listener != null) listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() { return loader.isReady(); }

    public ATAdStatusInfo checkAdStatus() { return loader.status(); }

    public void show(Activity activity, ViewGroup container) {
        if (!loader.isReady() || activity == null) return;
        final ATAdInfo info = loader.getTopAdInfo();
        ATBaseAdAdapter winner = loader.getWinner();
        loader.consume();
        if (winner instanceof CustomSplashAdapter) {
            ((CustomSplashAdapter) winner).show(activity, container);
            if (listener != null) listener.onAdShow(info);
            return;
        }
        ATPlacementLoader.showPlaceholderDialog(activity, () -> {
            if (listener != null) listener.onAdShow(info);
        }, () -> {
            if (listener != null) listener.onAdClick(info);
        }, () -> {
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo(1));
        });
    }
}
