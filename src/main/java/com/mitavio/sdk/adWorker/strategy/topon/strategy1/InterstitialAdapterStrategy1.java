/*
 * Adapts an interstitial ad instance from StrategyTwoFactory's adInstances map to TopOn's
 * NetworkAdapter bidding interface. The lookup key comes from the local info map's rqhb entry.
 * startBiddingRequest bids only when the instance exists and is ready. It then registers a
 * ToponStrategy1Notify whose callbacks set the ready flag used by isAdReady and report the bid. A
 * constructor-supplied unitId is the request id those callbacks report. All other cases fail at
 * once, and getBannerView is always null.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.ads.AdInstance;
import app.ads.NetworkAdapter;
import app.ads.StrategyTwoFactory;

import util.MapBuilder;

public final class InterstitialAdapterStrategy1 implements NetworkAdapter {
    public boolean ready;
    /**
     * Set once by the constructor and returned as the notifier's request id, separate from the
     * per-bid placementId.
     */
    public final String unitId;
    public String placementId;
    public final HashMap networkInfoMap;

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

    @Override
    public final void startBiddingRequest(Context context, @NotNull Map serverInfoMap, Map localInfoMap, final ATBiddingListener listener) {
        // A 0/1 flag that is set only for an instance that exists and is ready.
        byte canBid = 0;
        // The key is taken from localInfoMap's rqhb entry, not from serverInfoMap. A null map or a
        // missing entry yields "".
        String str = (String) (localInfoMap != null ? localInfoMap.get("rqhb") : null);

        if (str == null) {
            str = "";
        }

        this.placementId = str;
        AdInstance adInstance = (AdInstance)StrategyTwoFactory.INSTANCE.adInstances.get(str);
        if (adInstance != null && adInstance.isReady()) {
            canBid = 1;
        }

        // Only a ready instance passes. Missing and unready instances both go to the single
        // failure branch.
        if (canBid != 0 && adInstance != null) {
            adInstance.setStrategy1Listener(new ToponStrategy1Notify() {
                @Override
                @NotNull
                public String getRequestId() {
                    // Returns the constructor's unitId, so the request id does not follow
                    // placementId from bid to bid.
                    return InterstitialAdapterStrategy1.this.unitId;
                }

                @Override
                public void onToponCustomUnReady() {
                    // Only readiness is cleared; the bidding listener is not notified.
                    InterstitialAdapterStrategy1.this.ready = false;
                }

                @Override
                public void onC2SSuccess(double price) {
                    // The price goes through unchanged and is labelled USD, with a fresh random
                    // UUID per success.
                    ATAdConst.CURRENCY usd = ATAdConst.CURRENCY.USD;
                    String uuid = UUID.randomUUID().toString();
                    InterstitialAdapterStrategy1.this.ready = true;
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, uuid, null, usd), null);
                    }

                }

                @Override
                public void onC2SFailed() {
                    InterstitialAdapterStrategy1.this.ready = false;
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
                    }

                }
            });
        } else {
            // There is no ready instance for the key, so readiness is cleared and the bid fails
            // straight away.
            this.ready = false;
            if (listener != null) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }

        }
    }

    /**
     * unitId must not be null. placementId starts as "" until a bid stores the rqhb key.
     */
    public InterstitialAdapterStrategy1(@NotNull String unitId) {
        this.unitId = unitId;
        this.placementId = "";
        this.networkInfoMap = MapBuilder.hashMapOf(new Pair("custom", "admob"));
    }
}
