package app.coroutine;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import app.continuation.Continuation2;
import app.result.ResultKt;
import app.suspend.ContinuationImpl;

/**
 * Like PassthroughContinuation, but runs under the given context; failures rethrow, values pass
 * through.
 */
public final class ContextContinuation extends ContinuationImpl {
    public ContextContinuation(Continuation2<Object> completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public Object invokeSuspend(@NotNull Object $result) {
        ResultKt.throwOnFailure($result);
        return $result;
    }
}
