package app.ads;

import app.ads2.AdListener2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine step that calls onAdLoad on the owner's adSource. The listener is read when the task
 * runs, so nothing happens if it has been cleared by then.
 */
public final class AdShowTask extends af.j_2 implements Function2 {
    public final BaseAdLoader2 owner;

    public AdShowTask(BaseAdLoader2 baseAdLoader2, ye.c_2 continuation) {
        super(2, continuation);
        this.owner = baseAdLoader2;
    }

    /**
     * Each run needs a new task instance that carries the same owner.
     */
    @Override
    @NotNull
    public final ye.c_2<Unit> create(Object value, @NotNull ye.c_2<?> continuation) {
        BaseAdLoader2 baseAdLoader2 = this.owner;
        return (ye.c_2<Unit>) (ye.c_2) new AdShowTask(baseAdLoader2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdShowTask) (Object) create((ai.h0_2) scope, (ye.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
        ue.q_2.b(result);
        AdListener2 adListener2 = this.owner.adSource;
        if (adListener2 != null) {
            adListener2.onAdLoad();
        }
        return Unit.INSTANCE;
    }
}
