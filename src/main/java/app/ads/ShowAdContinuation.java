/*
 * Coroutine body that asks an AdLoaderBase to show a banner in the captured Activity and
 * container. If showBanner returns false, it reports -20012 "ERROR_AD_SHOW_CALL" to the
 * BannerAdHolder. It keeps all four values so that create can build a fresh copy per start. It
 * does no suspending work and returns Unit.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ShowAdContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewGroup container;
    public final BannerAdHolder callback;
    public final Activity activity;
    public final AdLoaderBase adapter;

    public ShowAdContinuation(final AdLoaderBase adLoaderBase, final Activity activity, final ViewGroup viewGroup, final BannerAdHolder callback, final kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);

        this.adapter = adLoaderBase;
        this.activity = activity;
        this.container = viewGroup;
        this.callback = callback;

    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        // A new instance is built for the continuation and run at once with Unit as the result.
        return ((ShowAdContinuation) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(final Object obj, @NotNull final kotlin.coroutines.Continuation<?> continuation2) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ShowAdContinuation(this.adapter, this.activity, this.container, this.callback, continuation2);
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any show is attempted.
        kotlin.ResultKt.throwOnFailure(o);
        Activity activity = this.activity;
        ViewGroup container = this.container;
        // A show call that returns false is reported immediately through the holder, not through
        // the adapter.
        if (!adapter.showBanner(activity, container)) {
            callback.onShowError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
