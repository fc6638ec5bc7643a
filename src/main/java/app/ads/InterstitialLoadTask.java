package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine step that only calls notifyClosed on the adapter. onAdLoaded launches it as the last
 * step of a successful load.
 */
public final class InterstitialLoadTask extends af.j_2 implements Function2 {
    public final TradPlusInterstitialAdapter callback;

    public InterstitialLoadTask(TradPlusInterstitialAdapter tradPlusInterstitialAdapter, ye.c_2 continuation) {
        super(2, continuation);
        this.callback = tradPlusInterstitialAdapter;
    }

    /**
     * Each run gets a new task that carries the same adapter.
     */
    @Override
    @NotNull
    public final ye.c_2<Unit> create(Object value, @NotNull ye.c_2<?> continuation) {
        return (ye.c_2<Unit>) (ye.c_2) new InterstitialLoadTask(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InterstitialLoadTask) (Object) create((ai.h0_2) scope, (ye.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
        ue.q_2.b(result);
        this.callback.notifyClosed();
        return Unit.INSTANCE;
    }
}
