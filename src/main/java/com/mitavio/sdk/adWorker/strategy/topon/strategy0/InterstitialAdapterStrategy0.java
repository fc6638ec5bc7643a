package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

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
import app.ads.StrategyTwoFactory;

import util.MapBuilder;

/**
 * Answers a bid from an ad instance already held in StrategyTwoFactory, looked up by the server's
 * unit id.
 */
public final class InterstitialAdapterStrategy0 implements NetworkAdapter {
    public boolean ready;
    public String placementId = "";
    public final HashMap networkInfoMap = MapBuilder.hashMapOf(new Pair("custom", "admob"));

    /**
     * This format has no view, so this always returns null.
     */
    @Override
    public final View getBannerView() {
        return null;
    }

    @Override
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
     * The bid fails at once unless a ready instance exists for the unit id. A ready one gets a
     * listener that reports later.
     */
    @Override
    public final void startBiddingRequest(Context context, @NotNull Map serverInfoMap, Map localInfoMap, ATBiddingListener listener) {
        // A missing "unit_id" becomes an empty key, which fails unless the factory map holds that
        // key.
        String str = (String)serverInfoMap.get("unit_id");
        if (str == null) {
            str = "";
        }

        this.placementId = str;
        AdInstance adInstance = (AdInstance)StrategyTwoFactory.INSTANCE.adInstances.get(str);
        // Not ready and not found both clear ready and report "bid failed". A null listener just
        // gets no report.
        if (adInstance != null && !adInstance.isReady()) {
            this.ready = false;
            if (listener != null) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }

        } else {
            if (adInstance != null) {
                adInstance.setToponListener(new InterstitialAdapterStrategy0$startBiddingRequest$1(this, listener));
            } else {
                this.ready = false;
                if (listener != null) {
                    listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
                }

            }
        }
    }
}
