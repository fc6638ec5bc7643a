// Stand-in for TradPlus SDK: com.tradplus.ads.open.splash.TPSplash.
// Loads through TPPlacementLoader; the placeholder shows as a plain dialog with a close button
// over the activity of the given container (or of the context it was made with).
package com.tradplus.ads.open.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TPPlacementLoader;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.HashMap;
import java.util.Map;

public class TPSplash {
    private final TPPlacementLoader loader;
    private SplashAdListener listener;
    private boolean autoLoadCallback;

    public TPSplash(Context context, String unitId) {
        loader = new TPPlacementLoader(context, unitId, TradPlusSdk.customAdapterClass("splash"));
    }

    public void setAdListener(SplashAdListener listener) { this.listener = listener; }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) { loader.layerListener = listener; }

    public void setCustomParams(Map<String, ?> params) {
        loader.customParams = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
    }

    public void setDefaultConfig(String config) { loader.defaultConfig = config; }

    public void setAutoLoadCallback(boolean autoLoadCallback) { this.autoLoadCallback = autoLoadCallback; }

    public void loadAd(ViewGroup container) {
        // Loads here never fail, so onAdLoadFailed is never called, unlike TradPlus, which reports
        // a failed load through it.
        loader.load((info, ad) -> {
            if (listener != null) listener.onAdLoaded(info, ad);
        });
    }

    public boolean isReady() { return loader.isReady(); }

    public void showAd() {
        showAd(null);
    }

    public void showAd(ViewGroup container) {
        if (!loader.isReady()) return;
        Activity activity = activityOf(container != null ? container.getContext() : null);
        if (activity == null) activity = activityOf(GlobalTradPlus.getInstance().getContext());
        if (activity == null) activity = activityOf(loader.getContext());
        final TPAdInfo info = loader.getAdInfo();
        TPBaseAdapter winner = loader.getWinner();
        if (winner instanceof TPSplashAdapter) {
            loader.consume();
            ((TPSplashAdapter) winner).showAd();
            if (listener != null) listener.onAdImpression(info);
            return;
        }
        if (activity == null) return;
        loader.consume();
        TPPlacementLoader.showPlaceholderDialog(activity, () -> {
            if (listener != null) listener.onAdImpression(info);
        }, () -> {
            if (listener != null) listener.onAdClicked(info);
        }, () -> {
            if (listener != null) listener.onAdClosed(info);
        });
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void onDestroy() {
        listener = null;
        loader.layerListener = null;
    }
}
