package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nativead.NativeAdLayout2;

import org.jetbrains.annotations.NotNull;

/**
 * Coroutine body that attaches a loaded ad to a container. It never suspends and always finishes
 * with Unit.
 */
public final class ShowAdCoroutine extends af.j_2 implements Function2 {
    public final AdLoaderBase adLoader;

    public final Activity activity;

    public final ViewGroup container;

    public final NativeAdLayout2 adRequest;

    public final AdLoadTask loader;

    public ShowAdCoroutine(AdLoaderBase adLoader, Activity activity, ViewGroup container, NativeAdLayout2 adRequest, AdLoadTask loader, ye.c_2 completion) {
        super(2, completion);
        this.adLoader = adLoader;
        this.activity = activity;
        this.container = container;
        this.adRequest = adRequest;
        this.loader = loader;
    }

    @Override
    @NotNull
    public final ye.c_2<Unit> create(Object obj, @NotNull ye.c_2<?> continuation2) {
        // Each start gets a fresh copy that carries the same loader, activity, container, request
        // and task.
        return (ye.c_2<Unit>) (ye.c_2) new ShowAdCoroutine(this.adLoader, this.activity, this.container, this.adRequest, this.loader, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowAdCoroutine) (Object) create((ai.h0_2) obj, (ye.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        ze.a_2 coroutineSingletons = ze.a_2.COROUTINE_SUSPENDED;
        ue.q_2.b(obj);
        // A false return from attachBanner is reported to the task as show error -20012. It does
        // not throw.
        if (!this.adLoader.attachBanner(this.container, this.adRequest)) {
            this.loader.reportShowError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
