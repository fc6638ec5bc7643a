/*
 * Coroutine body that restarts a show attempt on a loader. It resets the loader's state, arms a
 * fresh timeout Timer, and asks the adapter whether it can show in the activity, reporting a show
 * error if not. The loader field is used as an AdLoader2, which InterstitialWaterfallLoader must
 * extend for the assignment to compile.
 */
package app.ads;

import android.app.Activity;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ShowBannerContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final InterstitialWaterfallLoader loader;
    public final AdLoaderBase adapter;
    public final Activity activity;

    public ShowBannerContinuation(final InterstitialWaterfallLoader interstitialWaterfallLoader,final AdLoaderBase adLoaderBase, final Activity activity, final kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.loader=interstitialWaterfallLoader;
        this.adapter=adLoaderBase;
        this.activity=activity;

    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        return ((ShowBannerContinuation) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(final Object obj, @NotNull final kotlin.coroutines.Continuation<?> continuation2) {
        // Each start gets a copy holding the same loader, adapter and activity.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ShowBannerContinuation(this.loader, this.adapter, this.activity, continuation2);
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the loader is touched.
        kotlin.ResultKt.throwOnFailure(o);
        AdLoader2 adLoader2 = loader;
        // The state is reset before the timer is armed, so the timeout counts from this attempt.
        adLoader2.resetState();
        // A new Timer replaces the loader's previous reference; TimeoutTask in mode 2 fires after
        // timeoutMs milliseconds.
        Timer timer = new Timer();
        adLoader2.timer = timer;
        timer.schedule(new TimeoutTask(adLoader2, 2), adLoader2.timeoutMs);
        // When canShow returns false, -20012 is reported at once, and the timer just scheduled
        // stays armed.
        if (!adapter.canShow(activity)) {
            adLoader2.showError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
