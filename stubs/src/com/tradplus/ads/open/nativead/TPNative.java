// Stand-in for TradPlus SDK: com.tradplus.ads.open.nativead.TPNative.
// Loads through TPPlacementLoader; showAd hands the renderer a placeholder ad (title "Ad", a plain
// media view showing "Ad") and reports the impression.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TPPlacementLoader;
import com.tradplus.ads.open.TradPlusSdk;

public class TPNative {
    private final TPPlacementLoader loader;
    private NativeAdListener listener;
    private boolean autoLoadCallback;

    public TPNative(Context context, String unitId) {
        loader = new TPPlacementLoader(context, unitId, TradPlusSdk.customAdapterClass("native"));
    }

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) { loader.layerListener = listener; }

    public void setDefaultConfig(String config) { loader.defaultConfig = config; }

    public void setAutoLoadCallback(boolean autoLoadCallback) { this.autoLoadCallback = autoLoadCallback; }

    public void loadAd() {
        // Loads here never fail, so onAdLoadFailed is never called, unlike TradPlus, which reports
        // a failed load through it.
        loader.load((info, ad) -> {
            if (listener != null) listener.onAdLoaded(info, ad);
        });
    }

    public boolean isReady() { return loader.isReady(); }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        if (!loader.isReady() || container == null || render == null) return;
        final TPAdInfo info = loader.getAdInfo();
        loader.consume();
        // The renderer gets fixed placeholder assets instead of the loaded ad's own title and
        // media, unlike TradPlus, which renders the network's content.
        TPNativeAdView assets = new TPNativeAdView();
        assets.setTitle("Ad");
        assets.setSubTitle("");
        assets.setCallToAction("");
        assets.setMediaView(TPPlacementLoader.placeholderView(container.getContext()));
        ViewGroup view = render.renderAdView(assets);
        if (view == null) {
            if (listener != null) listener.onAdShowFailed(new com.tradplus.ads.base.bean.TPAdError(1, "render failed"), info);
            return;
        }
        if (view.getParent() == null) container.addView(view);
        for (View v : render.getClickViews()) {
            v.setOnClickListener(c -> {
                if (listener != null) listener.onAdClicked(info);
            });
        }
        if (listener != null) listener.onAdImpression(info);
    }

    public void onDestroy() {
        listener = null;
        loader.layerListener = null;
    }
}
