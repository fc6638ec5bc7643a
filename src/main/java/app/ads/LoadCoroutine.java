/*
 * Hands the loader's stored lastError to its callback as a failed load, in one step and without
 * suspending.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ads2.AdCallback;

/** Passes the loader's last error to its callback. */
public final class LoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoader2 adLoader;

    public LoadCoroutine(AdLoader2 adLoader, Continuation continuation) {
        super(2, continuation);
        this.adLoader = adLoader;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadCoroutine(adLoader, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a new instance bound to the continuation and runs its body directly.
        return ((LoadCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspendReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume throws here, and the callback is never reached.
        ResultKt.throwOnFailure(result);
        // The callback and error are read when the body runs. A callback already cleared means the
        // failure reaches no one, and lastError can be null if nothing set it.
        AdCallback adCallback = adLoader.callback;
        if (adCallback != null) {
            adCallback.onAdFailed(adLoader.lastError);
        }
        return Unit.INSTANCE;
    }
}
