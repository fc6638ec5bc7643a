// Stand-in for TopOn (AnyThink) SDK: com.anythink.nativead.api.ATNative, the native ad loader.
// Loads through ATPlacementLoader; getNativeAd hands out the loaded ad once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATPlacementLoader;
import com.anythink.core.api.ATSDK;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private final ATPlacementLoader loader;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        loader = new ATPlacementLoader(context, placementId, ATSDK.customAdapterClass("native"));
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { loader.sourceListener = listener; }

    public void setLocalExtra(Map<String, ?> extra) {
        loader.localExtra = extra == null ? new HashMap<String, Object>() : new HashMap<String, Object>(extra);
    }

    /**
     * This stub never calls onNativeAdLoadFail, whereas TopOn calls it when a request fails.
     */
    public void makeAdRequest() {
        loader.load(() -> {
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() { return loader.status(); }

    public NativeAd getNativeAd() {
        if (!loader.isReady()) return null;
        loader.consume();
        return new NativeAd(loader.getTopAdInfo());
    }
}
