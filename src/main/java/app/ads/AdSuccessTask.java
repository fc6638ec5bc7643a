/*
 * Coroutine body that reports a successful result for one AdInfo to the listener of a
 * BidAdWorker's loader. It can start in two ways: through the coroutine path (invoke, then create,
 * then invokeSuspend), or through the two-argument constructor followed by run. run calls
 * invokeSuspend directly with Unit and no continuation.
 */
package app.ads;

import app.ads.AdInfo;
import app.ads.LoadResult;
import app.ads2.AdListener2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AdSuccessTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BidAdWorker owner;
    /**
     * The AdInfo passed to onAdClick; create carries it into each copy.
     */
    public final AdInfo showInfo;

    public AdSuccessTask(BidAdWorker bidAdWorker, AdInfo adConfigData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = bidAdWorker;
        this.showInfo = adConfigData;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        BidAdWorker bidAdWorker = this.owner;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AdSuccessTask(bidAdWorker, this.showInfo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdSuccessTask) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The listener is reached through owner.loader.adSource; if it is null, nothing is
        // reported.
        AdListener2 adListener2 = this.owner.loader.adSource;
        if (adListener2 != null) {
            adListener2.onAdClick(LoadResult.OM_SUCCESS, this.showInfo, null);
        }
        return Unit.INSTANCE;
    }

    /** Run at once by BidResultListener, on the dispatcher it launched on. */
    public AdSuccessTask(BidAdWorker bidAdWorker, AdInfo adConfigData) {
        this(bidAdWorker, adConfigData, null);
    }

    /**
     * Runs the body on the calling thread; since the result passed is Unit, throwOnFailure does
     * not throw.
     */
    public final void run() {
        invokeSuspend(Unit.INSTANCE);
    }
}
