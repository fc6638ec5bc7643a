/*
 * Adapts a banner ad instance to TopOn's NetworkAdapter bidding interface. The instance is found
 * by the server-supplied unit_id in StrategyOneFactory's adInstances map. startBiddingRequest
 * stores that id as placementId. It then either reports a failed bid at once or installs a
 * ToponNotify on the instance, whose callbacks report the result later. Those callbacks share the
 * ready flag and bannerView with the getters: isAdReady turns true and getBannerView turns
 * non-null only after onC2SSuccess, and onC2SFailed or onToponCustomUnReady clears both.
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
import app.ads.StrategyOneFactory;

import util.MapBuilder;

public final class BannerAdapterStrategy0 implements NetworkAdapter {
    public boolean ready;
    public String placementId = "";
    /**
     * A one-entry map built once per adapter; getNetworkInfoMap returns this same object each
     * time.
     */
    public final HashMap networkInfoMap = MapBuilder.hashMapOf(new Pair("custom", "admob"));
    /**
     * Stays null until a bid succeeds, and is reset to null on failure or when the instance turns
     * unready.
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
    public final void startBiddingRequest(Context context, @NotNull Map serverInfoMap, Map localInfoMap, ATBiddingListener listener) {
        // A missing unit_id becomes the empty string, which is still used as the lookup key. The
        // bid then fails unless adInstances holds an entry under that key.
        String str = (String)serverInfoMap.get("unit_id");
        if (str == null) {
            str = "";
        }

        this.placementId = str;
        AdInstance adInstance = (AdInstance)StrategyOneFactory.INSTANCE.adInstances.get(str);
        // There are three outcomes. An existing instance that is not ready fails here, and a
        // missing instance fails in the inner else. Only a ready instance gets the notifier and
        // answers through its callbacks.
        if (adInstance != null && !adInstance.isReady()) {
            this.ready = false;
            if (listener != null) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }

        } else {
            if (adInstance != null) {
                // The notifier captures this call's context and listener, so each result goes to
                // the listener that started that bid.
                adInstance.setToponListener(new ToponNotify() {
                @Override
                @NotNull
                public String getRequestId() {
                    // Reads placementId when called, so a later startBiddingRequest on this
                    // adapter changes what this returns.
                    return BannerAdapterStrategy0.this.placementId;
                }

                @Override
                public void onToponCustomUnReady() {
                    BannerAdapterStrategy0.this.ready = false;
                    BannerAdapterStrategy0.this.bannerView = null;
                }

                @Override
                public void onC2SSuccess(double price) {
                    // The price is passed on unchanged and always marked as USD. Each success gets
                    // a fresh random UUID as its bid id.
                    ATAdConst.CURRENCY usd = ATAdConst.CURRENCY.USD;
                    String uuid = UUID.randomUUID().toString();
                    BannerAdapterStrategy0.this.ready = true;
                    // An empty View built from the bid's context, returned by getBannerView.
                    BannerAdapterStrategy0.this.bannerView = new View(context);
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, uuid, null, usd), null);
                    }
                }

                @Override
                public void onC2SFailed() {
                    BannerAdapterStrategy0.this.ready = false;
                    BannerAdapterStrategy0.this.bannerView = null;
                    if (listener != null) {
                        listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
                    }
                }
            });
            } else {
                // With no instance for the key there is nothing to bid with, so readiness is
                // cleared and failure is reported straight away.
                this.ready = false;
                if (listener != null) {
                    listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
                }

            }
        }
    }
}
