package app.ads;

import app.ads2.AdCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine step that reports revenue. The price is fixed when the task is created, but adInfo is
 * read from the owner when the task runs.
 */
public final class AdPriceTask extends af.j_2 implements Function2 {
    public final AdLoader2 owner;
    public final double price;

    public AdPriceTask(AdLoader2 adLoader, double price, ye.c_2 continuation) {
        super(2, continuation);
        this.owner = adLoader;
        this.price = price;
    }

    /**
     * Each copy must carry both the owner and the price captured at creation.
     */
    @Override
    @NotNull
    public final ye.c_2<Unit> create(Object value, @NotNull ye.c_2<?> continuation) {
        return (ye.c_2<Unit>) (ye.c_2) new AdPriceTask(this.owner, this.price, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdPriceTask) (Object) create((ai.h0_2) scope, (ye.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
        ue.q_2.b(result);
        AdLoader2 adLoader = this.owner;
        AdCallback adCallback = adLoader.callback;
        if (adCallback != null) {
            adCallback.onAdRevenue(adLoader.adInfo, this.price);
        }
        return Unit.INSTANCE;
    }
}
