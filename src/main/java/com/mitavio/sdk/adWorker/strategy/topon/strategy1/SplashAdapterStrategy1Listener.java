/*
 * Carries the bid callbacks for a SplashAdapterStrategy1 as a separate ToponStrategy1Notify. It
 * updates the adapter's ready flag and passes results to the ATBiddingListener given at
 * construction. The request id reported is the adapter's unitId, read on each call.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class SplashAdapterStrategy1Listener implements ToponStrategy1Notify {

    final SplashAdapterStrategy1 adapter;
    final ATBiddingListener biddingListener;

    @Override
    @NotNull
    public String getRequestId() {
        // Looked up from the adapter each time rather than stored here.
        return adapter.unitId;
    }

    @Override
    public void onC2SSuccess(double price) {
        ATAdConst.CURRENCY usd = ATAdConst.CURRENCY.USD;
        String uuid = UUID.randomUUID().toString();
        // Readiness is set first, so the adapter already reads as ready when the listener gets the
        // result.
        adapter.ready = true;

        if (biddingListener != null) {
            // The price is forwarded unchanged, labelled USD, with a new random UUID as the bid
            // id.
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, uuid, null, usd), null);

        }
    }

    @Override
    public void onC2SFailed() {
        adapter.ready = false;

        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);

        }
    }


    @Override
    public void onToponCustomUnReady() {
        // Only readiness is cleared; the bidding listener is not told.
        adapter.ready = false;

    }

    /**
     * The listener may be null; in that case callbacks change only the adapter's flag.
     */
    public SplashAdapterStrategy1Listener(SplashAdapterStrategy1 splashAdapterStrategy1, ATBiddingListener listener) {
        adapter = splashAdapterStrategy1;
        biddingListener = listener;
    }

}
