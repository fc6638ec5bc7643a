/*
 * Adapts a native ad instance, looked up by unit_id in BannerAdapterFactory's adInstances map, to
 * TopOn's NetworkAdapter bidding interface. startBiddingRequest records the id as placementId. It
 * fails immediately when the instance is missing or not ready; otherwise it registers a
 * ToponNotify. That notifier's onC2SSuccess sends a price together with a CustomNativeAd carrying
 * this adapter's network info map. Unlike the other ad types there is no ready field, so isAdReady
 * is constant and only the listener learns of a win.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.ads.AdInstance;
import com.mitavio.sdk.api.toponCustom.ToponNotify;
import app.ads.NetworkAdapter;
import app.ads.BannerAdapterFactory;

import util.MapBuilder;

public final class NativeAdapterStrategy0 implements NetworkAdapter {
    public String placementId = "";
    /**
     * The same map object is handed to each CustomNativeAd built on success, as well as to
     * getNetworkInfoMap callers.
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
        // Never reports true; a won native bid is delivered as the ad object passed to the
        // listener instead.
        return false;
    }

    @Override
    public final void startBiddingRequest(Context context, @NotNull Map serverInfoMap, Map localInfoMap, ATBiddingListener listener) {
        // A missing unit_id falls back to the empty string, which is then used as the lookup key.
        String str = (String)serverInfoMap.get("unit_id");
        if (str == null) {
            str = "";
        }

        this.placementId = str;
        AdInstance adInstance = (AdInstance)BannerAdapterFactory.INSTANCE.adInstances.get(str);
        // An existing but unready instance fails at once. A missing one fails in the else-if
        // below. Only a ready instance gets the notifier.
        if (adInstance != null && !adInstance.isReady()) {
            if (listener != null) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }

        } else {
            if (adInstance != null) {
                // The notifier captures this call's listener, so results go back to the bid that
                // installed it.
                adInstance.setToponListener(new ToponNotify() {
                @Override
                @NotNull
                public String getRequestId() {
                    // Returns placementId at call time, which a later bid on this adapter may have
                    // replaced.
                    return NativeAdapterStrategy0.this.placementId;
                }

                @Override
                public void onToponCustomUnReady() {
                    // Native bids keep no ready state.
                }

                @Override
                public void onC2SSuccess(double price) {
                    // The price is forwarded unchanged in USD, with a fresh random UUID as the bid
                    // id.
                    ATAdConst.CURRENCY usd = ATAdConst.CURRENCY.USD;
                    String uuid = UUID.randomUUID().toString();
                    // Success hands the listener a CustomNativeAd that carries this adapter's
                    // network info map.
                    CustomNativeAd ad = new CustomNativeAd();
                    ad.setNetworkInfoMap(NativeAdapterStrategy0.this.networkInfoMap);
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
    }
}
