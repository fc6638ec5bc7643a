/*
 * Coroutine body that releases a SplashWaterfallLoader's current adapter and clears its adapter
 * and current request.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class ClearBannerSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SplashWaterfallLoader holder;

    public ClearBannerSuspend(SplashWaterfallLoader splashWaterfallLoader, Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) signature.
        super(2, continuation);
        this.holder = splashWaterfallLoader;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Each start gets a fresh instance that shares the same loader.
        return (Continuation<Unit>) (Continuation) new ClearBannerSuspend(this.holder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Creates the coroutine instance and runs its body at once with Unit as the input.
        return ((ClearBannerSuspend) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failed result is rethrown before any state is touched.
        ResultKt.throwOnFailure(obj);
        SplashWaterfallLoader splashWaterfallLoader = this.holder;
        AdLoaderBase adLoaderBase = splashWaterfallLoader.adapter;
        if (adLoaderBase != null) {
            // The adapter is released first, and both fields are cleared afterwards, even when no
            // adapter was set.
            adLoaderBase.release();
        }
        splashWaterfallLoader.adapter = null;
        // Clearing the request along with the adapter leaves the loader with no stale request for
        // a released adapter.
        splashWaterfallLoader.currentRequest = null;
        return Unit.INSTANCE;
    }
}
