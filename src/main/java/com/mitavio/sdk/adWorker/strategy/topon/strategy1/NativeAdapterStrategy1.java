/*
 * Adapts a native ad instance from BannerAdapterFactory's adInstances map to TopOn's
 * NetworkAdapter bidding interface. The lookup key comes from the local info map's rqhb entry.
 * startBiddingRequest bids only for an instance that exists and is ready. It installs a
 * ToponStrategy1Notify whose success callback hands the listener a CustomNativeAd carrying this
 * adapter's network info map. There is no ready field: isAdReady is constant, and a win is seen
 * only through the listener.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.ads.AdInstance;
import app.ads.NetworkAdapter;
import app.ads.BannerAdapterFactory;

import util.MapBuilder;

public final class NativeAdapterStrategy1 implements NetworkAdapter {
    /**
     * Fixed by the constructor and returned as the notifier's request id, apart from the per-bid
     * placementId.
     */
    public final String unitId;
    public String placementId;
    public final HashMap networkInfoMap;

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
        // Never true; a won native bid reaches TopOn as the ad object given to the listener
        // instead.
        return false;
    }

    @Override
    public final void startBiddingRequest(Context context, @NotNull Map serverInfoMap, Map localInfoMap, final ATBiddingListener listener) {
        // A 0/1 flag, set only when the instance exists and reports ready.
        byte canBid = 0;
        // Read from localInfoMap under rqhb rather than from serverInfoMap. A null map or a
        // missing entry gives "".
        String placeId = (String) (localInfoMap != null ? localInfoMap.get("rqhb") : null);
        if (placeId == null) {
            placeId = "";
        }

        this.placementId = placeId;

        AdInstance adInstance = (AdInstance)BannerAdapterFactory.INSTANCE.adInstances.get(placeId);
        if (adInstance != null && adInstance.isReady()) {
            canBid = 1;
        }

        // Only a ready instance passes; a missing or unready one falls to the else-if failure
        // below.
        if (canBid != 0 && adInstance != null) {
            adInstance.setStrategy1Listener(new ToponStrategy1Notify() {
                @Override
                @NotNull
                public String getRequestId() {
                    // The constructor's unitId, so the request id stays fixed across bids.
                    return NativeAdapterStrategy1.this.unitId;
                }

                @Override
                public void onToponCustomUnReady() {
                    // Native bids keep no ready state.
                }

                @Override
                public void onC2SSuccess(double price) {
                    ATAdConst.CURRENCY usd = ATAdConst.CURRENCY.USD;
                    String uuid = UUID.randomUUID().toString();
                    // Each success builds a new CustomNativeAd tagged with this adapter's network
                    // info map, and it goes to the listener alongside the USD price.
                    CustomNativeAd ad = new CustomNativeAd();
                    ad.setNetworkInfoMap(NativeAdapterStrategy1.this.networkInfoMap);
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, uuid, null, usd), ad);
                    }

                }

                @Override
                public void onC2SFailed() {
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
                    }

                }
            });
        } else if (listener != null) {
            listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);

        }
    }

    /**
     * unitId must be non-null; placementId starts as "" until the first bid.
     */
    public NativeAdapterStrategy1(@NotNull String unitId) {
        this.unitId = unitId;
        this.placementId = "";
        this.networkInfoMap = MapBuilder.hashMapOf(new Pair("custom", "admob"));
    }
}
