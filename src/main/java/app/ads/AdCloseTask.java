package app.ads;

import app.ads2.AdCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine step that delivers onAdClose to the owner's callback. The callback is read when the
 * task runs, so a callback cleared before then receives nothing.
 */
public final class AdCloseTask extends af.j_2 implements Function2 {
    public final AdLoader2 owner;

    public AdCloseTask(AdLoader2 adLoader, ye.c_2 continuation) {
        super(2, continuation);
        this.owner = adLoader;
    }

    @Override
    @NotNull
    public final ye.c_2<Unit> create(Object value, @NotNull ye.c_2<?> continuation) {
        AdLoader2 adLoader = this.owner;
        return (ye.c_2<Unit>) (ye.c_2) new AdCloseTask(adLoader, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdCloseTask) (Object) create((ai.h0_2) scope, (ye.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
        ue.q_2.b(result);
        AdCallback adCallback = this.owner.callback;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
        return Unit.INSTANCE;
    }
}
