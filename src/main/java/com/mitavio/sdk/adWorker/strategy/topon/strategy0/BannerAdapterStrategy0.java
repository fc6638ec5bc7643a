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
import app.ads.StrategyOneFactory;

import util.MapBuilder;

/**
 * Answers a bid from an ad instance already held in StrategyOneFactory, looked up by the server's
 * unit id.
 */
public final class BannerAdapterStrategy0 implements NetworkAdapter {
    public boolean ready;
    public String placementId = "";
    /**
     * Every instance reports its network as custom "admob". Callers get this same map back, not a
     * copy.
     */
    public final HashMap networkInfoMap = MapBuilder.hashMapOf(new Pair("custom", "admob"));
    public View bannerView;

    @Override
    public final View getBannerView() {
        return this.bannerView;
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
     * The bid fails at once unless a ready instance exists for the unit id. For a ready one, the
     * listener installed on it gives the result later.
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
        AdInstance adInstance = (AdInstance)StrategyOneFactory.INSTANCE.adInstances.get(str);
        // Not ready and not found both clear ready and report "bid failed". A null listener just
        // gets no report.
        if (adInstance != null && !adInstance.isReady()) {
            this.ready = false;
            if (listener != null) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }

        } else {
            if (adInstance != null) {
                adInstance.setToponListener(new BannerAdapterStrategy0$startBiddingRequest$1(this, context, listener));
            } else {
                this.ready = false;
                if (listener != null) {
                    listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
                }

            }
        }
    }
}
