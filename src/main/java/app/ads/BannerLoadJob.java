package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body whose only step is notifyLoaded on the adapter. It is launched from
 * BannerAdListener2.onAdLoaded.
 */
public final class BannerLoadJob extends af.j_2 implements Function2 {
    public final BannerAdAdapter adapter;

   public BannerLoadJob(final BannerAdAdapter bannerAdAdapter, final ye.c_2 continuation2) {
       super(2, continuation2);
       this.adapter=bannerAdAdapter;


   }

    /**
     * Each invocation runs a fresh instance built by create with the same adapter.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        return ((BannerLoadJob) create(obj, (ye.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final ye.c_2<Unit> create(final Object obj, @NotNull final ye.c_2<?> continuation2) {
        return (ye.c_2<Unit>) (ye.c_2) new BannerLoadJob(this.adapter, continuation2);
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object o) {
        ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
        ue.q_2.b(o);
        adapter.notifyLoaded();
        return Unit.INSTANCE;
    }
}
