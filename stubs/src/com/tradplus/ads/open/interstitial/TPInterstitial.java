// Stand-in for TradPlus SDK: com.tradplus.ads.open.interstitial.TPInterstitial.
// Loads through TPPlacementLoader; the placeholder shows as a plain dialog with a close button.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TPPlacementLoader;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.HashMap;
import java.util.Map;

public class TPInterstitial {
    private final TPPlacementLoader loader;
    private InterstitialAdListener listener;
    private boolean autoLoadCallback;

    public TPInterstitial(Context context, String unitId) {
        loader = new TPPlacementLoader(context, unitId, TradPlusSdk.customAdapterClass("interstitial"));
    }

    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) { loader.layerListener = listener; }

    public void setCustomParams(Map<String, ?> params) {
        loader.customParams = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
    }

    public void setDefaultConfig(String config) { loader.defaultConfig = config; }

    public void setAutoLoadCallback(boolean autoLoadCallback) { this.autoLoadCallback = autoLoadCallback; }

    public void loadAd() {
        // Loads here never fail, so onAdFailed is never called, unlike TradPlus, which reports a
        // failed load through it.
        loader.load((info, ad) -> {
            if (listener != null) listener.onAdLoaded(info);
        });
    }

    public boolean isReady() { return loader.isReady(); }

    public void showAd(Activity activity, String sceneId) {
        if (!loader.isReady() || activity == null) return;
        final TPAdInfo info = loader.getAdInfo();
        TPBaseAdapter winner = loader.getWinner();
        loader.consume();
        if (winner instanceof TPInterstitialAdapter) {
            ((TPInterstitialAdapter) winner).showAd();
            if (listener != null) listener.onAdImpression(info);
            return;
        }
        TPPlacementLoader.showPlaceholderDialog(activity, () -> {
            if (listener != null) listener.onAdImpression(info);
        }, () -> {
            if (listener != null) listener.onAdClicked(info);
        }, () -> {
            if (listener != null) listener.onAdClosed(info);
        });
    }

    public void onDestroy() {
        listener = null;
        loader.layerListener = null;
    }
}
