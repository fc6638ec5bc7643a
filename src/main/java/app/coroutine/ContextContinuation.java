/*
 * Continuation frame with an explicit CoroutineContext; on resume it rethrows a failed Result's
 * exception and otherwise returns the resumed value as is.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public ContextContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);
        return $result;
    }
}
