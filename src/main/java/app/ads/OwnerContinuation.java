/*
 * Resume state for BaseAdLoader2.runStrategies. invokeSuspend stores the incoming result, sets the
 * top bit of label, and calls runStrategies again with this continuation, returning whatever that
 * call returns.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Continuation for BaseAdLoader2.runStrategies.
 */
public final class OwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public BaseAdLoader2 owner;
    public final BaseAdLoader2 host;

    public OwnerContinuation(BaseAdLoader2 host, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return host.runStrategies(null, this);
    }
}
