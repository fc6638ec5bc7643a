package app.ads;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import app.ads.AdInfo;
import app.result.LazyResult;

public final class ShowCallback extends BidManager<AdLoader>.StrategyListener {

    public final Continuation continuation;

    /**
     * StrategyListener is an inner class of BidManager, so it must be bound to a manager instance
     * with manager.super().
     */
    public ShowCallback(BidManager<AdLoader> manager, Continuation cont) {
        manager.super();
        this.continuation = cont;
    }

    @Override
    public final void onBidFailed(@NotNull AdLoader factory, AdInfo config, int errorCode, String reason) {
        // Base handling runs first. Both outcomes then resume the continuation with true, so the
        // waiting caller continues whether the bid failed or succeeded.
        super.onBidFailed(factory, config, errorCode, reason);
        LazyResult.Companion companion = LazyResult.Companion;
        continuation.resumeWith(true);
    }

    @Override
    public final void onBidSucceeded(@NotNull AdLoader factory, AdInfo config) {
        super.onBidSucceeded(factory, config);
        LazyResult.Companion companion = LazyResult.Companion;
        continuation.resumeWith(true);
    }
}
