/*
 * Starts the network's initialization in the background and returns empty bid and notice values.
 */
package app.ads;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class AdNetworkStub extends AdAdapter {
    @Override
    public final void initialize(ListenerBridge listener) {
        // Launches on GlobalScope with the IO dispatcher, so initialize returns at once and the
        // listener hears the result later. The job is tied to no lifecycle and is not cancelled
        // with its caller.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitAdsCoroutine(listener, null));
    }

    @Override
    public final String getBiddingToken() {
        // No bidding token, so a caller must accept null here.
        return null;
    }

    @Override
    @NotNull
    public final String buildCloseNotice(String tag, double floorPrice) {
        // The close, loss and win notices below are all empty strings, whatever tag, price or
        // reason is passed in.
        return "";
    }

    @Override
    @NotNull
    public final String buildLossNotice(String priceStr, double floorPrice, BidLossReason reason) {
        return "";
    }

    @Override
    @NotNull
    public final String buildWinNotice(String tag, double floorPrice) {
        return "";
    }
}
