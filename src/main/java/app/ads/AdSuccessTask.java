package app.ads;

import app.ads.AdInfo;
import app.ads.LoadResult;
import app.ads2.AdListener2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine step that calls onAdClick with OM_SUCCESS and the config captured at creation. It is
 * skipped when the loader has no listener.
 */
public final class AdSuccessTask extends af.j_2 implements Function2 {
    public final BidAdWorker owner;
    public final AdInfo showInfo;

    public AdSuccessTask(BidAdWorker bidAdWorker, AdInfo adConfigData, ye.c_2 continuation) {
        super(2, continuation);
        this.owner = bidAdWorker;
        this.showInfo = adConfigData;
    }

    /**
     * Each copy keeps the same owner and showInfo, so every run reports the same config.
     */
    @Override
    @NotNull
    public final ye.c_2<Unit> create(Object value, @NotNull ye.c_2<?> continuation) {
        BidAdWorker bidAdWorker = this.owner;
        return (ye.c_2<Unit>) (ye.c_2) new AdSuccessTask(bidAdWorker, this.showInfo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdSuccessTask) (Object) create((ai.h0_2) scope, (ye.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
        ue.q_2.b(result);
        AdListener2 adListener2 = this.owner.loader.listener;
        if (adListener2 != null) {
            adListener2.onAdClick(LoadResult.OM_SUCCESS, this.showInfo, null);
        }
        return Unit.INSTANCE;
    }
}
