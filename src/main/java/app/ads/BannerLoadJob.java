/*
 * Coroutine body launched by BannerAdListener2.onAdLoaded that calls notifyLoaded once on the
 * captured BannerAdAdapter and completes; it never suspends.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class BannerLoadJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BannerAdAdapter adapter;

   public BannerLoadJob(final BannerAdAdapter bannerAdAdapter, final kotlin.coroutines.Continuation continuation2) {
       super(2, continuation2);
       this.adapter=bannerAdAdapter;


   }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        // A fresh instance is built for the given continuation and its body is run with Unit as
        // the result.
        return ((BannerLoadJob) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(final Object obj, @NotNull final kotlin.coroutines.Continuation<?> continuation2) {
        // Each coroutine start gets its own copy, carrying the same adapter.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new BannerLoadJob(this.adapter, continuation2);
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumes with a failure result, this rethrows it and notifyLoaded is
        // skipped.
        kotlin.ResultKt.throwOnFailure(o);
        adapter.notifyLoaded();
        return Unit.INSTANCE;
    }
}
