/*
 * Coroutine body that tears down an InterstitialWaterfallLoader's current ad by releasing the held
 * adapter and then clearing both its adapter and callback fields. Afterwards the loader holds no
 * ad. create copies the bound loader into a fresh instance for a new continuation, and invoke
 * creates and runs it once with Unit. The body never suspends.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClearAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InterstitialWaterfallLoader owner;


    public ClearAdCoroutine(InterstitialWaterfallLoader loader, Continuation continuation) {
        super(2, continuation);
        this.owner = loader;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ClearAdCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearAdCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any loader field is
        // touched.
        ResultKt.throwOnFailure(result);
        InterstitialWaterfallLoader loader = owner;
        AdLoaderBase adapter = loader.adapter;
        if (!(adapter == null)) {
            adapter.release();
        }
        // Cleared only after release so the reference is still available to release. A null
        // adapter skips release, but both fields are still cleared.
        loader.adapter = null;
        loader.callback = null;
        return Unit.INSTANCE;
    }
}
