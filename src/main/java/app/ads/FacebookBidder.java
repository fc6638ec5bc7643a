/*
 * Adapts Audience Network bidding to AdAdapter. initialize starts the SDK and reports the outcome
 * to the given listener. The three notice builders fill the auction macros in a notice template,
 * and getBiddingToken fetches a bidder token. Every builder replaces the macros case-sensitively
 * in the same order: price, then minimum bid, then loss code. A template may therefore use any
 * subset of them.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

import org.jetbrains.annotations.NotNull;

public final class FacebookBidder extends AdAdapter {

    public final @NotNull String lossMacro = "${AUCTION_LOSS}";

    public final @NotNull String priceMacro = "${AUCTION_PRICE}";

    public final @NotNull String minBidMacro = "${MIN_BID_TO_WIN}";

    /**
     * Loss code used for any reason other than the two mapped in buildLossNotice, including a null
     * reason.
     */
    public final int defaultCode = 2;

    public final int internalCode = 9;

    public final int lostToHigherCode = 102;

    @Override
    public final void initialize(ListenerBridge listener) {
        Context context = com.google.gson.internal.c_2.getApplicationContext();
        // With no context nothing is started and the listener is never called.
        if (context != null) {
            AudienceNetworkAds.buildInitSettings(context).withInitListener(result -> {
                if (result.isSuccess()) {
                    // Exceptions thrown by the listener's success handler are printed instead of
                    // being thrown back into the SDK's init callback.
                    try {
                        listener.onInitSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    listener.onInitFailed(result.getMessage());
                }
            }).initialize();
        }
    }

    @Override
    public final @NotNull String buildCloseNotice(String sourceResult, double price) {
        // The price fills both the price and minimum-bid macros, and the loss macro becomes 0.
        String result = kotlin.text.StringsKt.replace(sourceResult, priceMacro, String.valueOf(price), false);

        result = kotlin.text.StringsKt.replace(result, minBidMacro, String.valueOf(price), false);
        int loss = 0;

        result = kotlin.text.StringsKt.replace(result, lossMacro, String.valueOf(loss), false);

        return result;
    }

    @Override
    public final @NotNull String buildLossNotice(String sourceResult, double price, BidLossReason reason) {
        if (sourceResult == null) {
            return "";
        }

        int loss;
        // Example: the template "p=${AUCTION_PRICE}&r=${AUCTION_LOSS}" with price 1.5 and
        // LOST_TO_HIGHER_BIDDER yields "p=1.5&r=102". INTERNAL would give r=9.
        if (reason == BidLossReason.LOST_TO_HIGHER_BIDDER) {
            loss = lostToHigherCode;
        } else if (reason == BidLossReason.INTERNAL) {
            loss = internalCode;
        } else {
            loss = defaultCode;
        }

        String priceString = String.valueOf(price);

        String result = kotlin.text.StringsKt.replace(sourceResult, priceMacro, priceString, false);
        result = kotlin.text.StringsKt.replace(result, minBidMacro, priceString, false);
        result = kotlin.text.StringsKt.replace(result, lossMacro, String.valueOf(loss), false);

        return result;
    }

    @Override
    public final @NotNull String buildWinNotice(String sourceResult, double price) {
        String priceString = String.valueOf(price);
        String result = kotlin.text.StringsKt.replace(sourceResult, priceMacro, priceString, false);
        result = kotlin.text.StringsKt.replace(result, minBidMacro, priceString, false);
        result = kotlin.text.StringsKt.replace(result, lossMacro, String.valueOf(0), false);
        return result;
    }

    @Override
    public final String getBiddingToken() {
        Context context = com.google.gson.internal.c_2.getApplicationContext();
        return BidderTokenProvider.getBidderToken(context);
    }
}
