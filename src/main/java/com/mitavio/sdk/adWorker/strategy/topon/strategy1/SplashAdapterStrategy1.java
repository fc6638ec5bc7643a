package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.ads.AdInstance;
import app.ads.NetworkAdapter;
import app.ads.SessionFactory;

import util.MapBuilder;

/**
 * Strategy 1 of the splash custom adapter: the bid waits on a ready instance of the app's own ad
 * layer (SessionFactory), looked up by the local "rqhb" value; SplashAdapterStrategy1Listener reports the outcome.
 */
public final class SplashAdapterStrategy1 implements NetworkAdapter {
    public boolean ready;
    /**
     * Fixed at construction and handed to the instance as the request id.
     */
    public final String unitId;
    public String placementId;
    public final HashMap networkInfoMap;

    /**
     * This format has no view, so this always returns null.
     */
    @Override
    public final View getBannerView() {
        return null;
    }

    @Override
    @NotNull
    public final HashMap getNetworkInfoMap() {
        return this.networkInfoMap;
    }

    @Override
    @NotNull
    public final void getNetworkName() {}

    @Override
    @NotNull
    public final String getNetworkPlacementId() {
        return this.placementId;
    }

    @Override
    public final boolean isAdReady() {
        return this.ready;
    }

    /**
     * A missing or not-ready instance fails at once. A ready one gets a listener that reports
     * success or failure later.
     */
    @Override
    public final void startBiddingRequest(Context context, @NotNull Map serverInfoMap, Map localInfoMap, final ATBiddingListener listener) {
        String str = (String) (localInfoMap != null ? localInfoMap.get("rqhb") : null);
        if (str == null) {
            str = "";
        }
        this.placementId = str;
        AdInstance adInstance = (AdInstance) SessionFactory.INSTANCE.adInstances.get(str);
        if (adInstance != null && adInstance.isReady()) {
            adInstance.setStrategy1Listener(new SplashAdapterStrategy1Listener(this, listener));
        } else {
            this.ready = false;
            if (listener != null) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        }
    }

    public SplashAdapterStrategy1(@NotNull String unitId) {
        this.unitId = unitId;
        this.placementId = "";
        this.networkInfoMap = MapBuilder.hashMapOf(new Pair("custom", "admob"));
    }
}
