/*
 * Continuation frame on the restricted base that takes only a completion; resuming it rethrows a
 * failed Result's exception and otherwise returns the resumed value unchanged.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class PassthroughContinuation extends RestrictedContinuationImpl {

    public PassthroughContinuation(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);
        return $result;
    }
}
