/*
 * Bridges a bid strategy's outcome to a suspended caller. Each result is first handled by
 * StrategyListener. The continuation is then resumed with true whether the bid failed or
 * succeeded, so the caller learns only that bidding finished.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import app.ads.AdInfo;
import kotlin.Result;

public final class ShowCallback extends BidManager.StrategyListener {

    public final Continuation continuation;

    /**
     * The listener is bound to the manager whose load it follows, so its fill goes into that
     * manager's cache.
     */
    public ShowCallback(BidManager manager, Continuation cont) {
        setManager(manager);
        this.continuation = cont;
    }

    @Override
    public final void onBidFailed(@NotNull AdLoader2 factory, AdInfo config, int errorCode, String reason) {
        super.onBidFailed(factory, config, errorCode, reason);
        Result.Companion companion = Result.Companion;
        // Resumed after super so the parent's handling is complete before the caller continues.
        continuation.resumeWith(true);
    }

    @Override
    public final void onBidSucceeded(@NotNull AdLoader2 factory, AdInfo config) {
        super.onBidSucceeded(factory, config);
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(true);
    }
}
