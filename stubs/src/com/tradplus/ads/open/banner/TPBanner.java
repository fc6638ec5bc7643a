// Stand-in for TradPlus SDK: com.tradplus.ads.open.banner.TPBanner, a banner view.
// A load fills it with a plain view showing "Ad" (shown at once unless closeAutoShow was called,
// else on showAd); the first time the filled banner is on screen it reports the impression. A tap
// on it is a click.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TPPlacementLoader;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.HashMap;
import java.util.Map;

public class TPBanner extends FrameLayout {
    private TPPlacementLoader loader;
    private BannerAdListener listener;
    private LoadAdEveryLayerListener layerListener;
    private Map<String, Object> customParams = new HashMap<>();
    private String defaultConfigUnitId;
    private boolean autoShow = true;
    private boolean autoLoadCallback;
    private boolean impressionReported;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) { this.listener = listener; }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        layerListener = listener;
        if (loader != null) loader.layerListener = listener;
    }

    public void setCustomParams(Map<String, ?> params) {
        customParams = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
        if (loader != null) loader.customParams = customParams;
    }

    public void setDefaultConfig(String unitId, String config) { defaultConfigUnitId = unitId; }

    public void setAutoLoadCallback(boolean autoLoadCallback) { this.autoLoadCallback = autoLoadCallback; }

    public void closeAutoShow() { autoShow = false; }

    public boolean isReady() { return loader != null && loader.isReady(); }

    public void loadAd(String unitId) {
        if (loader == null) {
            loader = new TPPlacementLoader(getContext(), unitId, TradPlusSdk.customAdapterClass("banner"));
            loader.customParams = customParams;
            loader.layerListener = layerListener;
        }
        // Loads here never fail, so onAdLoadFailed is never called, unlike TradPlus, which reports
        // a failed load through it.
        loader.load((info, ad) -> {
            if (listener != null) listener.onAdLoaded(info);
            if (autoShow) showAd();
        });
    }

    public void showAd() {
        if (loader == null || !loader.isReady()) return;
        removeAllViews();
        addView(TPPlacementLoader.placeholderView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(loader.getAdInfo());
        });
        impressionReported = false;
        if (isAttachedToWindow()) reportImpression();
    }

    public void onDestroy() {
        listener = null;
        layerListener = null;
        if (loader != null) loader.layerListener = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) reportImpression();
    }

    private void reportImpression() {
        if (impressionReported || loader == null) return;
        impressionReported = true;
        if (listener != null) listener.onAdImpression(loader.getAdInfo());
    }
}
