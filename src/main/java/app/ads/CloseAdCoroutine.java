/*
 * Coroutine body that tells an AdLoader2's callback its ad has started: it calls onAdStart once
 * when a callback is set and does nothing otherwise. create binds the same loader to a new
 * continuation, and invoke creates and runs it immediately with Unit. The body returns without
 * suspending.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import app.ads2.AdCallback;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CloseAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoader2 owner;

    public CloseAdCoroutine(AdLoader2 loader, Continuation continuation) {
        super(2, continuation);
        this.owner = loader;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new CloseAdCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CloseAdCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so onAdStart is not called in that case.
        ResultKt.throwOnFailure(result);
        // Read from the loader when the coroutine runs, so a callback set or cleared earlier
        // decides whether onAdStart fires.
        AdCallback callback = owner.callback;
        if (callback != null) {
            callback.onAdStart();
        }
        return Unit.INSTANCE;
    }
}
