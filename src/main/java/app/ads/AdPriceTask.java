/*
 * Coroutine body that forwards a revenue amount to the owning AdLoader2's callback. The price is
 * fixed when the task is built and create copies it into each new instance, so every run reports
 * the same value. That value goes out with owner.adInfo, which is read when the body runs rather
 * than at construction.
 */
package app.ads;

import app.ads2.AdCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AdPriceTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoader2 owner;
    /**
     * Amount passed as the second argument of onAdRevenue; no range check is made on it here.
     */
    public final double price;

    public AdPriceTask(AdLoader2 adLoader, double price, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = adLoader;
        this.price = price;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AdPriceTask(this.owner, this.price, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdPriceTask) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        AdLoader2 adLoader = this.owner;
        AdCallback adCallback = adLoader.callback;
        // A null callback drops the revenue report silently.
        if (adCallback != null) {
            adCallback.onAdRevenue(adLoader.adInfo, this.price);
        }
        return Unit.INSTANCE;
    }
}
