/*
 * Resumption state for BidManager.waitForReady. On resume it saves the result, sets the sign bit
 * of label to mark a re-entry, and calls waitForReady again with itself so that the method can
 * continue where it left off.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BidManager owner;

    public SuspendCallContinuation(BidManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BidManager.waitForReady(this.owner, this);
    }
}
