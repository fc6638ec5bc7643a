/*
 * Coroutine body that tells a BaseAdLoader2's ad source the ad failed: it calls onAdFail once when
 * a source is set and does nothing when it is null. create rebinds the same loader to a new
 * continuation, and invoke runs it at once with Unit. The body never suspends and completes with
 * Unit unless it was resumed with a failure.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import app.ads2.AdListener2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReleaseAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAdLoader2 owner;

    public ReleaseAdCoroutine(BaseAdLoader2 loader, Continuation continuation) {
        super(2, continuation);
        this.owner = loader;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReleaseAdCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReleaseAdCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Read when the coroutine runs, so a source cleared before then means no notice is sent.
        AdListener2 source = owner.adSource;
        if (source != null) {
            source.onAdFail();
        }
        return Unit.INSTANCE;
    }
}
