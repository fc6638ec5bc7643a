package app.coroutine;

import org.jetbrains.annotations.NotNull;

import app.continuation.Continuation2;
import app.result.ResultKt;
import app.suspend.RestrictedContinuation;

public final class PassthroughContinuation extends RestrictedContinuation {

    public PassthroughContinuation(Continuation2<Object> completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(@NotNull Object $result) {
        // A failure result is rethrown; any other result is returned unchanged.
        ResultKt.throwOnFailure($result);
        return $result;
    }
}
