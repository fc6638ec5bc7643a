/*
 * Tells a loader's listener that the waterfall had no entries, as a failed show with error -10006
 * "ERROR_LOAD_WATERFALL_NONE". The work runs once as a coroutine body without suspending.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.ads.AdError2;
import app.ads.LoadResult;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ads2.AdListener2;

/** Reports an empty waterfall to the loader's listener. */
public final class FailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseAdLoader2 adLoader;

    public FailCoroutine(BaseAdLoader2 adLoader, Continuation continuation) {
        super(2, continuation);
        this.adLoader = adLoader;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FailCoroutine(adLoader, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance for the given continuation and runs its body directly, which is
        // how the coroutine machinery starts this lambda.
        return ((FailCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspendReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the listener is touched.
        ResultKt.throwOnFailure(result);
        // adSource is read when the body runs, not when the job is launched, so a listener cleared
        // in the meantime means nobody hears the failure.
        AdListener2 listener = adLoader.adSource;
        if (listener != null) {
            LoadResult omStatus = LoadResult.OM_FAILED;
            AdError2 adError = new AdError2(-10006, "ERROR_LOAD_WATERFALL_NONE");
            // The ad argument is null because nothing loaded, and the result is always OM_FAILED
            // with this fixed error.
            listener.onAdShow(omStatus, null, adError);
        }
        return Unit.INSTANCE;
    }
}
