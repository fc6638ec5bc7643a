package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import af.j_2;
import ai.h0_2;
import ue.q_2;
import ye.c_2;
import app.coroutine.a_2;
import app.ads2.AdCallback;

/** Passes the loader's last error to its callback. */
public final class LoadCoroutine extends j_2 implements Function2 {
    public final AdLoader2 adLoader;

    public LoadCoroutine(AdLoader2 adLoader, c_2 continuation) {
        super(2, continuation);
        this.adLoader = adLoader;
    }

    @Override
    @NotNull
    public final c_2<Unit> create(Object obj, @NotNull c_2<?> continuation) {
        return (c_2<Unit>) (c_2) new LoadCoroutine(adLoader, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invocation builds a fresh instance from the stored loader before running it.
        return ((LoadCoroutine) (Object) create((h0_2) p1, (c_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        a_2 suspendReturn = a_2.COROUTINE_SUSPENDED;
        q_2.b(result);
        // Read when the coroutine runs, not when it was created, so a callback cleared in between,
        // as tryCloseSession does, gets no report.
        AdCallback adCallback = adLoader.callback;
        if (adCallback != null) {
            adCallback.onAdFailed(adLoader.lastError);
        }
        return Unit.INSTANCE;
    }
}
