/*
 * Coroutine body that tells the owning AdLoader2's callback the ad was closed. When launched,
 * invoke builds a fresh copy through create, bound to the new continuation, and runs invokeSuspend
 * on it. invokeSuspend reads owner.callback at run time and calls onAdClose, or does nothing if no
 * callback is set.
 */
package app.ads;

import app.ads2.AdCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AdCloseTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoader2 owner;

    public AdCloseTask(AdLoader2 adLoader, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = adLoader;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        AdLoader2 adLoader = this.owner;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AdCloseTask(adLoader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only cast and create ignores it. Unit is passed as the first
        // result, so throwOnFailure does not throw on this run.
        return ((AdCloseTask) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        AdCallback adCallback = this.owner.callback;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
        return Unit.INSTANCE;
    }
}
