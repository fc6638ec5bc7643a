/*
 * Adapts a banner ad instance from StrategyOneFactory's adInstances map to TopOn's NetworkAdapter
 * bidding interface. The lookup key comes from the local info map's rqhb entry. A fixed unitId
 * from the constructor serves as the notifier's request id. startBiddingRequest bids only when the
 * instance exists and is ready, and then installs a ToponStrategy1Notify through
 * setStrategy1Listener. Those callbacks set the shared ready flag and bannerView read by isAdReady
 * and getBannerView. Every other case clears ready and reports a failed bid at once.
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
import app.ads.StrategyOneFactory;

import util.MapBuilder;

public final class BannerAdapterStrategy1 implements NetworkAdapter {
    public boolean ready;
    /**
     * Fixed at construction and used only as the notifier's request id; it is independent of
     * placementId.
     */
    public final String unitId;
    public String placementId;
    public final HashMap networkInfoMap;
    /**
     * Null until onC2SSuccess creates a View from the bid's context; it is reset to null on
     * failure or unreadiness.
     */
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

    @Override
    public final void startBiddingRequest(final Context context, @NotNull Map serverInfoMap, Map localInfoMap, final ATBiddingListener listener) {
        // Acts as a 0/1 flag. It becomes 1 only when the instance exists and reports ready.
        byte canBid = 0;
        // The key is read from localInfoMap under rqhb, not from serverInfoMap. A null
        // localInfoMap or a missing entry gives the key "".
        String str = (String) (localInfoMap != null ? localInfoMap.get("rqhb") : null);

        if (str == null) {
            str = "";
        }

        this.placementId = str;
        AdInstance adInstance = (AdInstance)StrategyOneFactory.INSTANCE.adInstances.get(str);
        if (adInstance != null && adInstance.isReady()) {
            canBid = 1;
        }

        // This condition can pass only for a ready instance. A missing or unready one takes the
        // else branch, so there is one failure path instead of two.
        if (canBid != 0 && adInstance != null) {
            adInstance.setStrategy1Listener(new ToponStrategy1Notify() {
                @Override
                @NotNull
                public String getRequestId() {
                    // Always the constructor's unitId, so the request id stays the same across
                    // bids, even when placementId changes.
                    return BannerAdapterStrategy1.this.unitId;
                }

                @Override
                public void onToponCustomUnReady() {
                    BannerAdapterStrategy1.this.ready = false;
                    BannerAdapterStrategy1.this.bannerView = null;
                }

                @Override
                public void onC2SSuccess(double price) {
                    ATAdConst.CURRENCY usd = ATAdConst.CURRENCY.USD;
                    String uuid = UUID.randomUUID().toString();
                    BannerAdapterStrategy1.this.ready = true;
                    // An empty View created from this bid's context. It is what getBannerView
                    // returns after a won bid.
                    BannerAdapterStrategy1.this.bannerView = new View(context);
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, uuid, null, usd), null);
                    }

                }

                @Override
                public void onC2SFailed() {
                    BannerAdapterStrategy1.this.ready = false;
                    BannerAdapterStrategy1.this.bannerView = null;
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
                    }

                }
            });
        } else {
            // Covers both a missing and an unready instance: readiness is cleared and failure is
            // reported immediately.
            this.ready = false;
            if (listener != null) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }

        }
    }

    /**
     * unitId must be non-null. placementId starts empty until the first bid, and the network info
     * map holds a single fixed pair.
     */
    public BannerAdapterStrategy1(@NotNull String unitId) {
        this.unitId = unitId;
        this.placementId = "";
        this.networkInfoMap = MapBuilder.hashMapOf(new Pair("custom", "admob"));
    }
}
