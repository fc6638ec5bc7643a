/*
 * Holds the resume result and the step label for BaseAdLoader2.loadAndSchedule. On each resume it
 * calls loadAndSchedule again with itself as the continuation.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public BaseAdLoader2 adapter;
    public final BaseAdLoader2 outer;

    public LoadContinuation(BaseAdLoader2 a, Continuation c) {
        super(c);
        outer = a;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit is set on label before re-entering, which marks the call as a resume.
        label |= Integer.MIN_VALUE;
        return BaseAdLoader2.loadAndSchedule(outer, false, this);
    }
}
