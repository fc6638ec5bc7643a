package app.ads;

import ai.g_2;
import ai.j1_2;
import ai.w0_2;

import org.jetbrains.annotations.NotNull;

/**
 * Bidding is inert here: the token is null and every formatter returns an empty string.
 */
public final class AdNetworkStub extends AdAdapter {
    @Override
    public final void startLoad(ListenerBridge listener) {
        g_2.d(j1_2.n, w0_2.b, new InitAdsCoroutine(listener, null), 2);
    }

    @Override
    public final String getBiddingToken() {
        return null;
    }

    @Override
    @NotNull
    public final String formatBidToken(String tag, double floorPrice) {
        return "";
    }

    @Override
    @NotNull
    public final String formatBidPriceWithCallback(String priceStr, double floorPrice, BidLossReason reason) {
        return "";
    }

    @Override
    @NotNull
    public final String formatBidPrice(String tag, double floorPrice) {
        return "";
    }
}
