/*
 * Adapts a rewarded ad instance to TopOn's NetworkAdapter bidding interface. The instance is
 * looked up by unit_id in InterstitialAdapterFactory's adInstances map. startBiddingRequest
 * records the id as placementId. It fails immediately if the instance is missing or not ready;
 * otherwise it installs a ToponNotify whose callbacks set the ready flag returned by isAdReady and
 * report the bid to the listener. getBannerView is always null for this type.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.ads.AdInstance;
import com.mitavio.sdk.api.toponCustom.ToponNotify;
import app.ads.NetworkAdapter;
import app.ads.InterstitialAdapterFactory;

import util.MapBuilder;

public final class RewardAdapterStrategy0 implements NetworkAdapter {
    public boolean ready;
    public String placementId = "";
    /**
     * A one-entry map created per adapter and returned as the same object by getNetworkInfoMap.
     */
    public final HashMap networkInfoMap = MapBuilder.hashMapOf(new Pair("custom", "admob"));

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

    @Override
    public final void startBiddingRequest(Context context, @NotNull Map serverInfoMap, Map localInfoMap, ATBiddingListener listener) {
        // A null unit_id becomes "", and the lookup below still runs with that key.
        String str = (String)serverInfoMap.get("unit_id");
        if (str == null) {
            str = "";
        }

        this.placementId = str;
        AdInstance adInstance = (AdInstance)InterstitialAdapterFactory.INSTANCE.adInstances.get(str);
        // An existing but unready instance fails here and a missing one fails in the inner else,
        // so only a ready instance gets the notifier.
        if (adInstance != null && !adInstance.isReady()) {
            this.ready = false;
            if (listener != null) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }

        } else {
            if (adInstance != null) {
                // The notifier keeps this call's listener, so its callbacks answer the bid that
                // set it.
                adInstance.setToponListener(new ToponNotify() {
                @Override
                @NotNull
                public String getRequestId() {
                    // Reads placementId at call time, so a newer bid on this adapter changes the
                    // value returned.
                    return RewardAdapterStrategy0.this.placementId;
                }

                @Override
                public void onToponCustomUnReady() {
                    // Only readiness is cleared; the bidding listener is not told.
                    RewardAdapterStrategy0.this.ready = false;
                }

                @Override
                public void onC2SSuccess(double price) {
                    // The price is passed through unchanged and labelled USD, with a new random
                    // UUID as the bid id for each success.
                    ATAdConst.CURRENCY usd = ATAdConst.CURRENCY.USD;
                    String uuid = UUID.randomUUID().toString();
                    RewardAdapterStrategy0.this.ready = true;
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, uuid, null, usd), null);
                    }
                }

                @Override
                public void onC2SFailed() {
                    RewardAdapterStrategy0.this.ready = false;
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
                    }
                }
            });
            } else {
                // The key matched no instance, so readiness is cleared and the bid fails at once.
                this.ready = false;
                if (listener != null) {
                    listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
                }

            }
        }
    }
}
