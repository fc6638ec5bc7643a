/*
 * Coroutine body that passes a revenue amount to an ad's callback, reporting priceInfo.price
 * together with ad.adInfo through onAdRevenue and finishing without suspending. create copies the
 * captured ad and price into a new instance bound to the given continuation. invoke builds that
 * instance and runs it at once.
 */
package app.ads;

import app.ads2.AdCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ReportPriceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoader2 ad;
    public final RevenueInfo priceInfo;

    public ReportPriceCoroutine(AdLoader2 ad, RevenueInfo priceInfo, Continuation continuation) {
        super(2, continuation);
        this.ad = ad;
        this.priceInfo = priceInfo;
    }

    @Override
    public final Object invoke(Object $this$create, Object obj) {
        return ((ReportPriceCoroutine) (Object) create(($this$create), ((Continuation) (obj)))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure, before any callback runs.
        ResultKt.throwOnFailure(object);

        AdLoader2 ad = this.ad;
        AdCallback adCallback = ad.callback;
        // With no callback registered, the price is dropped and the coroutine still completes.
        if (adCallback != null) {
            adCallback.onAdRevenue(ad.adInfo, priceInfo.price);
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object $this$create, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReportPriceCoroutine(ad, priceInfo, continuation);
    }
}
